/*
 * Routes three kinds of work either through TaskScheduler's queue or straight to their targets,
 * depending on one static flag. submit wraps an update check in an MkCheckUpdateTask, flushLog
 * wraps a log flush in an MkRealtimeErrorLogTask, and cancel drops a key's start time before
 * asking the scheduler to dispatch.
 */
package app.mk;

import app.core.CheckRequest;
import app.dispatch.scheduler.TaskScheduler;
import app.download.verify.UsageManager;
import app.kv.KeyValueHelper;
import app.log.LogSink;
import app.mk.request.LogTaskRequest;
import app.mk.request.TaskRequest;
import app.mk.task.MkCheckUpdateTask;
import app.mk.task.MkRealtimeErrorLogTask;

/**
 * Request 调度入口
 * 提供 submit / flushLog / cancel 三个调度方法
 */
public final class MkTaskDispatcher {

    private MkTaskDispatcher() {}

    /** 单例实例 */
    public static final MkTaskDispatcher INSTANCE = new MkTaskDispatcher();

    /**
     * Read once when the class loads, defaulting to false; since it is public and not final, a
     * later assignment switches the mode for every subsequent call.
     */
    public static boolean dispatchEnabled = KeyValueHelper.getBoolean("key_request_dispatch_enable", false);

    /**
     * In direct mode a CheckRequest is passed only for a non-null key; a null key sends a null
     * callback to checkUpdate.
     */
    public final void submit(String name, String key) {
        if (dispatchEnabled) {
            // ==================== 队列调度模式 ====================

            TaskRequest mkBaseTaskRequest = new TaskRequest();
            mkBaseTaskRequest.name = name;
            mkBaseTaskRequest.key = key;
            mkBaseTaskRequest.setListener(null);
            mkBaseTaskRequest.type = 2;
            mkBaseTaskRequest.timeout = 500;

            TaskScheduler.INSTANCE.enqueue(new MkCheckUpdateTask(mkBaseTaskRequest));
        } else {
            // ==================== 直接调度模式 ====================
            UsageManager.getInstance().checkUpdate(
                key,
                name,
                key != null ? new CheckRequest(new Object(), name, key)
                    : null);
        }
    }

    public final void flushLog(LogSink sink, String logLevel) {
        // Queues only when dispatching is on and pruneExpired returns true; in every other case
        // the sink is flushed synchronously on the caller's thread.
        if (dispatchEnabled && TaskScheduler.INSTANCE.pruneExpired()) {
            LogTaskRequest mkBaseTaskRequest = new LogTaskRequest();
            mkBaseTaskRequest.logSink = sink;
            mkBaseTaskRequest.type = 0;
            mkBaseTaskRequest.timeout = 100;

            TaskScheduler.INSTANCE.enqueue(new MkRealtimeErrorLogTask(mkBaseTaskRequest));
        } else {
            sink.flush();
        }
    }

    public final void cancel(String key, boolean delete) {

        // Does nothing when dispatching is off. The start-time removal happens while holding the
        // scheduler's monitor, and dispatch(delete) runs after that lock is released.
        if (dispatchEnabled) {
            // ==================== 队列调度模式 ====================

            TaskScheduler taskManager = TaskScheduler.INSTANCE;
            synchronized (taskManager) {
                if (key != null && TaskScheduler.INSTANCE.getStartTimes().size() > 0) {
                    TaskScheduler.INSTANCE.getStartTimes().remove(key);
                }
            }
            taskManager.dispatch(delete);
        }
    }
}
