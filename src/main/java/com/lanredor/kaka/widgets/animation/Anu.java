package com.lanredor.kaka.widgets.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator helpers.
 */
public class Anu {

    /**
     * Runs action once when the animator ends (or is cancelled, which also ends it).
     */
    public static void end(Animator animator, Runnable action) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is removed before the action runs, so a restarted animator does not
                // run the action again.
                animation.removeListener(this);
                action.run();
            }
        });
    }
}
