package lib.shared.app.ui.message.display;

import android.app.Activity;

import com.lanredor.kaka.widgets.v.pushbubble.PushBubbleManager;
import com.lanredor.kaka.widgets.v.pushbubble.SequencePushBubbleInfo;

import app.util3.ToastUtils;

/**
 * Shows a short message to the user over the given activity.
 */
public class MessageDisplayer {

    /**
     * INSTANCE is built when Holder is first used, not when MessageDisplayer is loaded.
     */
    public static class Holder {
        public static final MessageDisplayer INSTANCE = new MessageDisplayer();
    }

    public void show(Activity activity, CharSequence message) {
        ToastUtils.showActivityToast(activity, message);
    }

    /** Shows a push bubble, after the bubbles already waiting. */
    public void show(SequencePushBubbleInfo bubble) {
        PushBubbleManager.getInstance().showSequenceBubble(bubble);
    }
}
