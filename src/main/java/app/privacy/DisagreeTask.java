/*
 * The refusal counterpart of AcceptTask: it stores privacy consent as not granted, then reports
 * false to the held callback.
 */
package app.privacy;

import app.util.KakaUtils;

public class DisagreeTask implements Runnable {
  public DisagreeTask(PrivacyCallback callback) {
    this.callback = callback;
  }

  public final PrivacyCallback callback;

  @Override
  public void run() {
    KakaUtils.setPrivacyGranted(false);
    callback.onConsentChanged(false);
  }
}
