/*
 * Receives the user's privacy decision: true after agreeing, false after refusing.
 */
package app.privacy;

public interface PrivacyCallback {
  void onConsentChanged(boolean consented);
}
