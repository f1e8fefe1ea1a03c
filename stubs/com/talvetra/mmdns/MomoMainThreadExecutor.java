// Stand-in for the vendor MDDNS SDK's main-thread executor (com.talvetra.mmdns), not on a registry: runs
// tasks on the main looper; tasks posted under a tag can be cancelled together.
package com.talvetra.mmdns;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class MomoMainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MomoMainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        HANDLER.postAtTime(runnable, tag, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void cancelAllRunnables(Object tag) {
        HANDLER.removeCallbacksAndMessages(tag);
    }
}
