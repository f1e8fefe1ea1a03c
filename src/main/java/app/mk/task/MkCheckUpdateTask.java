/*
 * Runs a queued update check for one key: execute asks UsageManager to check the key and, on
 * success, reports the returned JSON to Reporter, completing the task on either outcome. Its name,
 * key, type and timeout come from the wrapped TaskRequest, while start, tag, listener lookup,
 * check result and completion all delegate to LazyUtils.
 */
package app.mk.task;

import android.util.Pair;

import com.galravan.mdlog.MDLog;

import app.callback.ResultCallback;
import app.core.Reporter;
import app.download.verify.UsageManager;
import app.mk.listener.TaskListener;
import app.mk.request.TaskRequest;
import app.util.LazyUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class MkCheckUpdateTask implements MkTask {

    private final TaskRequest request;

    public MkCheckUpdateTask(TaskRequest mkBaseTaskRequest) {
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
        // Returns true, unlike the log-flush and web-config tasks, which return false.
        return true;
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
        // The listener argument is never used; results flow only through the ResultCallback built
        // below.
        String name = this.getRequest().name;
        MDLog.i("MKTaskExecutor", "开始执行任务MKTaskByCheckUpdate=" + name);

        UsageManager usageManager = UsageManager.getInstance();
        String key = this.getKey();
        String checkKey = this.getKey();
        ResultCallback resultCallback;
        // A callback is built only for a usable key: non-null, not blank and not the literal "0".
        // For example, a key of "  " or "0" takes the else branch.
        if (checkKey != null && !StringsKt.isBlank(checkKey) && !Intrinsics.areEqual(this.getKey(), "0")) {
            resultCallback = new ResultCallback<Object>(new Object()) {

                @Override
                public void onFailure(String s ) {
                    LazyUtils.completeTask(MkCheckUpdateTask.this);
                }


                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // Success reports with the captured name and the current key, then completes;
                    // failure skips reporting and only completes.
                    Reporter.report(name, jsonObject, MkCheckUpdateTask.this.getKey());
                    LazyUtils.completeTask(MkCheckUpdateTask.this);
                }
            };
        } else {
            // 没有可用的 key 时直接结束任务
            LazyUtils.completeTask(this);
            resultCallback = null;
        }
        // Reached in both branches; for an unusable key the task has already completed and
        // checkUpdate still runs, with a null callback.
        usageManager.checkUpdate(key, name, resultCallback);
    }
}
