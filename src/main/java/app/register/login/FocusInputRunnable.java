/*
 * Focuses the nickname input and then forces the soft keyboard open for it.
 */
package app.register.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lanredor.kaka.business.register.NickNameActivity;

public class FocusInputRunnable implements Runnable {

    public final NickNameActivity activity;

    public FocusInputRunnable(NickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus is requested first because showSoftInput acts on the view it is given, which must
        // hold focus to take input.
        activity.nameInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(activity.nameInput, InputMethodManager.SHOW_FORCED);
    }


}
