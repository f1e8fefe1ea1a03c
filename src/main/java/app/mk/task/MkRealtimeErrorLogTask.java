/*
 * Wraps a queued flush of a LogSink: execute writes out the sink carried in its LogTaskRequest.
 * Key, name, type and timeout are read from the request, and the lifecycle methods delegate to
 * LazyUtils as in the other tasks.
 */
package app.mk.task;

import android.util.Pair;

import com.galravan.mdlog.MDLog;

import app.log.LogSink;
import app.mk.listener.TaskListener;
import app.mk.request.LogTaskRequest;
import app.mk.request.TaskRequest;
import app.util.LazyUtils;

public final class MkRealtimeErrorLogTask implements MkTask {

    private final LogTaskRequest request;

    public MkRealtimeErrorLogTask(LogTaskRequest mkBaseTaskRequest) {
        this.request = mkBaseTaskRequest;
    }

    @Override
    public void start() {
        LazyUtils.startTask(this);
    }

    @Override
    public void setInterceptor(TaskListener rsListener, Pair<Boolean, String> pair) {
        LazyUtils.applyInterceptor(this,rsListener ,pair);
    }

    @Override
    public String getTag() {
        return LazyUtils.resolveTag(this);
    }

    @Override
    public Pair<Boolean, String> getCheckResult() {
        return LazyUtils.defaultCheckResult();
    }
    @Override
    public String getKey() {
        // Requests built by MkTaskDispatcher.flushLog set no key or name, so for them this and
        // getName return null.
        return this.getRequest().key;
    }

    @Override
    public String getName() {
        return this.getRequest().name;
    }

    @Override
    public TaskListener getListener() {
        return LazyUtils.resolveListener(this);
    }

    @Override
    public void clearListener() {
        this.getRequest().setListener(null);
    }

    @Override
    public void complete() {
        LazyUtils.completeTask(this);
    }

    @Override
    public TaskRequest getRequest() {
        return request;
    }


    @Override
    public String getSource() {
        return null;
    }


    @Override
    public int getType() {
        return this.getRequest().type;
    }

    @Override
    public boolean isSerial() {
        // Returns false, so this flush is not marked serial, unlike the update-check task.
        return false;
    }

    @Override
    public int getTimeout() {
        return this.getRequest().timeout;
    }

    @Override
    public void release() {

    }

    @Override

    public void execute(TaskListener callback) {
        MDLog.i("MKTaskExecutor", "开始执行任务MKTaskByRealtimeErrorLog");
        // A null sink is skipped silently; execute calls no completion method itself, and its
        // listener argument is unused.
        LogSink logSink = request.logSink;
        if (logSink != null) {
            logSink.flush();
        }
    }
}
