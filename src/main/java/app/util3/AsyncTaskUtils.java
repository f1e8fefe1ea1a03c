package app.util3;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Background work on AsyncTask's executors, and a handler for the main thread.
 */
public class AsyncTaskUtils {
    /**
     * Runnables posted here run on the main thread, whichever thread posts them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task off the main thread: serial queues it behind earlier serial tasks (AsyncTask's
     * serial executor), otherwise it runs on AsyncTask's thread pool.
     */
    public static void execute(Runnable runnable, boolean serial) {
        if (serial) {
            AsyncTask.SERIAL_EXECUTOR.execute(runnable);
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Same as execute.
     */
    public static void runInBackground(Runnable runnable, boolean serial) {
        execute(runnable, serial);
    }
}
