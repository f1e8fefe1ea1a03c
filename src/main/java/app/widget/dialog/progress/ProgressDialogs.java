package app.widget.dialog.progress;

import android.app.Activity;
import android.app.Dialog;

import com.lanredor.kaka.widgets.from_genz.CommonProgressBarDialog;

/**
 * Makes the app's progress dialog; the caller shows it.
 */
public final class ProgressDialogs {
    private ProgressDialogs() {
    }

    /**
     * A dialog with a spinner and message that the user can't cancel; the title is not shown.
     */
    public static Dialog create(Activity activity, CharSequence message, CharSequence title) {
        // title is accepted but never used. The dialog is returned without being shown.
        CommonProgressBarDialog.Builder builder = new CommonProgressBarDialog.Builder(activity);
        builder.message = message;
        builder.cancelable = false;
        return builder.create();
    }
}
