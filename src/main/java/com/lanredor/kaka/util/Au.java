package com.lanredor.kaka.util;

import android.os.Handler;
import android.os.Looper;

import com.lanredor.kaka.Act;
import com.lanredor.kaka.Frag;

/**
 * Runs work on the main thread; work posted for a screen is dropped when that screen has gone by
 * the time it would run.
 */
public class Au {

    /**
     * Bound to the main looper, so every runnable posted here runs on the main thread, whatever
     * thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs now when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously, before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(Act act, Runnable runnable, long delayMillis) {
        MAIN.postDelayed(() -> {
            // The check runs when the delay ends, not when posting, and the activity is held until
            // then.
            if (!act.isFinishing() && !act.isDestroyed()) {
                runnable.run();
            }
        }, delayMillis);
    }

    public static void postDelayed(Frag frag, Runnable runnable, long delayMillis) {
        MAIN.postDelayed(() -> {
            // Once the fragment is detached the work is dropped.
            if (frag.isAdded()) {
                runnable.run();
            }
        }, delayMillis);
    }
}
