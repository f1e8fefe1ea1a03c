package app.analytics;

import s.x.b_2;

/**
 * Error callback for fire and forget uploads: throwables are accepted and discarded.
 */
public final class IgnoreErrorAction implements b_2 {
    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    @Override
    public final void call(Object t) {
        Throwable it = (Throwable) t;
    }
}
