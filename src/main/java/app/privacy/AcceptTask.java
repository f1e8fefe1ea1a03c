package app.privacy;

import app.util.AppUtils;

/**
 * The agree action of the dialog: saves the grant before calling the callback.
 */
public class AcceptTask implements Runnable {
  public AcceptTask(PrivacyCallback callback) {
    this.callback = callback;
  }

  public final PrivacyCallback callback;

  @Override
  public void run() {
    AppUtils.setPrivacyGranted(true);
    callback.onConsentChanged(true);
  }
}
