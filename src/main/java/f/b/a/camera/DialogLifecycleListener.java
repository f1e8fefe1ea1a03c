/*
 * Callback pair that ManagedDialog calls on its owning activity when the dialog's window is
 * attached or detached.
 */
package f.b.a.camera;

import android.app.Dialog;

public interface DialogLifecycleListener {

    void onDialogShown(Dialog dialog);

    void onDialogHidden(Dialog dialog);
}
