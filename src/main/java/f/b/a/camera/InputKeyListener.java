/*
 * Single shared key listener that hands every key event to InputTextMsgDialog.ignoreKey.
 */
package f.b.a.camera;

import android.view.KeyEvent;
import android.view.View;

import com.lanredor.kaka.view.InputTextMsgDialog;

public final class InputKeyListener implements View.OnKeyListener {
    public static final InputKeyListener INSTANCE = new InputKeyListener();

    private InputKeyListener() {
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        InputTextMsgDialog.ignoreKey(v, keyCode, event);
        // Returning false leaves the event unconsumed, so the view's own key handling still runs.
        return false;
    }
}
