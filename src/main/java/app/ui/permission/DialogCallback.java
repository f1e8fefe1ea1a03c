/*
 * Declares callbacks for showing, for a boolean result, and for dismissal.
 */
package app.ui.permission;

public interface DialogCallback {

    void onShow();

    void onResult(boolean bool);

    void onDismiss();
}
