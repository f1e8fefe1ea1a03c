package app.analytics;

import com.lanredor.kaka.network.ResponseShell;

import rx.functions.Action1;

/**
 * Success callback for uploads; the response is not inspected.
 */
public final class ResponseAction implements Action1 {
    public static final ResponseAction INSTANCE = new ResponseAction();

    private ResponseAction() {
    }

    @Override
    public final void call(Object t) {
        ResponseShell responseShell = (ResponseShell) t;
    }
}
