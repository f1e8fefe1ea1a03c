package app.privacy;

import app.util.AppUtils;

/**
 * Stores that privacy was refused, then notifies the callback with false.
 */
public class DisagreeTask implements Runnable {
  public DisagreeTask(PrivacyCallback callback) {
    this.callback = callback;
  }

  public final PrivacyCallback callback;

  @Override
  public void run() {
    AppUtils.setPrivacyGranted(false);
    callback.onConsentChanged(false);
  }
}
