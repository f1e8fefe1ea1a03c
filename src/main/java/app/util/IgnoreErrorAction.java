package app.util;

import s.x.b_2;

public final class IgnoreErrorAction implements b_2 {
    private IgnoreErrorAction() {
    }

    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    /**
     * Errors passed in are cast and then discarded; a non-Throwable argument throws
     * ClassCastException.
     */
    @Override
    public final void call(Object obj) {
        Throwable th= (Throwable) obj;
    }
}
