package app.camera.ui;

import s.x.b_2;

/**
 * Whatever the error, the target always receives the same fixed message.
 */
public final class ErrorToastAction implements b_2 {
    public final b_2 target;

    @Override
    public final void call(Object error) {
        target.call("获取拍摄条件失败");
    }

    public ErrorToastAction(b_2 target) {
        this.target = target;
    }
}
