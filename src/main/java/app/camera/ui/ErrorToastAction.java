package app.camera.ui;

import rx.functions.Action1;

/**
 * Turns any error into one fixed failure message passed to the wrapped action; the error itself is
 * dropped.
 */
public final class ErrorToastAction implements Action1 {
    public final Action1 target;

    @Override
    public final void call(Object error) {
        target.call("获取拍摄条件失败");
    }

    public ErrorToastAction(Action1 target) {
        this.target = target;
    }
}
