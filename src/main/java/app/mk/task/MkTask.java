/*
 * Shared contract for queued tasks: identity read from a wrapped TaskRequest, an execute step, a
 * serial flag and timeout, plus hooks for start, completion, release and listener handling.
 */
package app.mk.task;

import android.util.Pair;

import app.mk.listener.TaskListener;
import app.mk.request.TaskRequest;

/**
 * Task 接口
 * 定义所有 Task 的通用契约
 */
public interface MkTask {
    String getName();

    String getKey();

    void execute(TaskListener listener);

    /** 是否串行执行 */
    boolean isSerial();

    int getTimeout();

    void release();

    void complete();

    void start();

    Pair<Boolean, String> getCheckResult();

    TaskListener getListener();

    void clearListener();

    TaskRequest getRequest();

    String getSource();

    int getType();

    void setInterceptor(TaskListener listener, Pair<Boolean, String> interceptor);

    String getTag();
}
