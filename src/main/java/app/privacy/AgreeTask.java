/*
 * Stores privacy consent as granted, then notifies the held callback with true; its behaviour is
 * identical to AcceptTask.
 */
package app.privacy;

import app.util.KakaUtils;

public class AgreeTask implements Runnable {
  public AgreeTask(PrivacyCallback callback) {
    this.callback = callback;
  }

  public final PrivacyCallback callback;

  @Override
  public void run() {
    KakaUtils.setPrivacyGranted(true);
    callback.onConsentChanged(true);
  }
}
