/*
 * Runnable that stores privacy consent as granted, then reports true to the callback it was given.
 */
package app.privacy;

import app.util.KakaUtils;

public class AcceptTask implements Runnable {
  public AcceptTask(PrivacyCallback callback) {
    this.callback = callback;
  }

  public final PrivacyCallback callback;

  @Override
  public void run() {
    KakaUtils.setPrivacyGranted(true);
    callback.onConsentChanged(true);
  }
}
