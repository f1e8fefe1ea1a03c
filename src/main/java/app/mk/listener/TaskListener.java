package app.mk.listener;

import app.mk.task.MkTask;

/**
 * 任务回调接口
 *
 * - 任务开始: onStart(mkTask)
 * - 收到错误: onError(mkTask, throwable)
 * - 收到结果: onResult(mkTask, result)
 */
public interface TaskListener {

    /** 任务开始时触发 */
    void onStart(MkTask task);

    /** 收到错误响应 */
    void onError(MkTask task, Throwable error);

    /** 收到结果响应 */
    void onResult(MkTask task, String result);
}
