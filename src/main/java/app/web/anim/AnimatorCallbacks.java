/*
 * Turns an Animator's four listener events into calls of optional Runnables, skipping any that is
 * null, so a caller can pass only the actions it needs.
 */
package app.web.anim;

import android.animation.Animator;

public class AnimatorCallbacks implements Animator.AnimatorListener {
    public final Runnable startAction, endAction, cancelAction, repeatAction;

    public AnimatorCallbacks(Runnable startAction, Runnable endAction, Runnable cancelAction, Runnable repeatAction) {
        this.startAction = startAction;
        this.endAction = endAction;
        this.cancelAction = cancelAction;
        this.repeatAction = repeatAction;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (startAction != null) {
            startAction.run();
        }

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (endAction != null) {
            endAction.run();
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation runs both
        // cancelAction and endAction.
        if (cancelAction != null) {
            cancelAction.run();
        }

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (repeatAction != null) {
            repeatAction.run();
        }
    }
}
