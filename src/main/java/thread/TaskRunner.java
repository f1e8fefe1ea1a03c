package thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs bridge work that makes or drops web views later on the main thread, so the bridge call
 * does not wait (a web view lives on the main looper).
 */
public final class TaskRunner {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void submit(Runnable task) {
        mainHandler.post(task);
    }
}
