/*
 * Singleton raw Rx action that casts its argument to Throwable and discards it; any other argument
 * type throws ClassCastException.
 */
package app.startup;

public final class ThrowableSilenceAction implements rx.functions.Action1 {

    public static final ThrowableSilenceAction INSTANCE = new ThrowableSilenceAction();

    @Override
    public final void call(Object t) {
        Throwable e = (Throwable) t;
    }

    private ThrowableSilenceAction() {
    }
}
