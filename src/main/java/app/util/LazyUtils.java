package app.util;

import android.os.SystemClock;
import android.util.Pair;

import com.galravan.mdlog.MDLog;

import app.dispatch.scheduler.TaskScheduler;
import app.mk.listener.TaskListener;
import app.mk.task.MkTask;

/**
 * The shared behaviour of the web kit's queued tasks (MkTask): a started task runs at once and,
 * unless it is serial, is complete when execute returns; a serial task completes itself, which
 * frees its place so the scheduler starts the next.
 */
public final class LazyUtils {
    private LazyUtils() {
    }

    public static void startTask(MkTask task) {
        TaskListener listener = task.getListener();
        // The start time is recorded before onStart, so it already exists while the listener and
        // execute run.
        TaskScheduler.INSTANCE.getStartTimes().put(startKey(task), SystemClock.uptimeMillis());
        if (listener != null) {
            listener.onStart(task);
        }
        // A task that throws counts as done, serial or not: the listener gets onError, then
        // completeTask frees its place.
        try {
            task.execute(listener);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MKTaskExecutor", e);
            if (listener != null) {
                listener.onError(task, e);
            }
            completeTask(task);
            return;
        }
        // A serial task must call completeTask itself, or its place stays taken and the scheduler
        // starts nothing after it.
        if (!task.isSerial()) {
            completeTask(task);
        }
    }

    /**
     * Bookkeeping is removed under the scheduler's lock; dispatch is called after the lock is
     * released.
     */
    public static void completeTask(MkTask task) {
        TaskScheduler scheduler = TaskScheduler.INSTANCE;
        synchronized (scheduler) {
            scheduler.getStartTimes().remove(startKey(task));
            scheduler.getRunningTasks().remove(task);
        }
        task.clearListener();
        task.release();
        scheduler.dispatch(false);
    }

    /**
     * Start times are kept by the task's key (what a cancel names), else by its tag.
     */
    private static String startKey(MkTask task) {
        return task.getKey() != null ? task.getKey() : task.getTag();
    }

    public static void applyInterceptor(MkTask task, TaskListener listener, Pair<Boolean, String> interceptor) {
        task.getRequest().setListener(listener);
    }

    /**
     * Tasks of the same type, name and key share a tag; the scheduler runs one of them at a time.
     */
    public static String resolveTag(MkTask task) {
        // A null key is written as "null", e.g. "type:name:null".
        return task.getType() + ":" + task.getName() + ":" + task.getKey();
    }

    public static Pair<Boolean, String> defaultCheckResult() {
        return new Pair<>(Boolean.TRUE, "");
    }

    /**
     * Null when the request holds no listenerRef.
     */
    public static TaskListener resolveListener(MkTask task) {
        return task.getRequest().listenerRef != null ? task.getRequest().listenerRef.get() : null;
    }
}
