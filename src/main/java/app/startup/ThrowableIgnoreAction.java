/*
 * Singleton raw Rx action that casts its argument to Throwable and drops it; a non-Throwable
 * argument throws ClassCastException.
 */
package app.startup;

public final class ThrowableIgnoreAction implements rx.functions.Action1 {

    public static final ThrowableIgnoreAction INSTANCE = new ThrowableIgnoreAction();

    private ThrowableIgnoreAction() {
    }

    @Override
    public final void call(Object t) {
        Throwable e = (Throwable) t;
    }
}
