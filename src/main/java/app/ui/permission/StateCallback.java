/*
 * Declares three no-argument callbacks named for granted, denied and never-ask-again outcomes.
 */
package app.ui.permission;

public interface StateCallback {

    void onGranted();

    void onDenied();

    void onNeverAskAgain();
}
