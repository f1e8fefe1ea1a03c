package app.camera.ui;

import com.lanredor.kaka.network.exception.ExceptionUtil;

import rx.functions.Action1;

/**
 * Hands a failed video-switch check to onError as the readable message of its exception.
 */
public class SwitchErrorHandler implements Action1<Throwable> {
    public final Action1<String> onError;

    public SwitchErrorHandler(Action1<String> onError) {
        this.onError = onError;
    }

    @Override
    public void call(Throwable throwable) {
        // parseException turns the throwable into readable text, so onError only ever receives a
        // string.
        onError.call(ExceptionUtil.parseException(throwable));
    }
}
