package app.analytics;

import rx.functions.Action1;

/**
 * Error callback for fire and forget uploads: throwables are accepted and discarded.
 */
public final class IgnoreErrorAction implements Action1 {
    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    @Override
    public final void call(Object t) {
        Throwable it = (Throwable) t;
    }
}
