/*
 * Queued task whose execute fires the "open_mk_url" trigger on the Reporter singleton. Like the
 * other tasks it reads key, name, type and timeout from its TaskRequest and delegates start, tag,
 * listener lookup, check result and completion to LazyUtils; it is not serial and release does
 * nothing.
 */
package app.mk.task;

import android.util.Pair;

import com.galravan.mdlog.MDLog;

import app.core.Reporter;
import app.mk.listener.TaskListener;
import app.mk.request.TaskRequest;
import app.util.LazyUtils;

public final class MkWebConfigOpenUrlTask implements MkTask {

    private final TaskRequest request;

    public MkWebConfigOpenUrlTask(TaskRequest mkBaseTaskRequest) {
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
        // Clearing goes through TaskRequest.setListener(null), which drops the weak reference.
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
        MDLog.i("MKTaskExecutor", "开始执行任务MKTaskByWebConfigOpenUrl");
        Reporter.getInstance().trigger("open_mk_url");
    }
}
