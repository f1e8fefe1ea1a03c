/*
 * Stateless singleton Rx action that accepts a Throwable and does nothing, so errors given to it
 * are dropped.
 */
package app.startup;

public final class ThrowableDiscardAction implements rx.functions.Action1<Throwable> {

    public static final ThrowableDiscardAction INSTANCE = new ThrowableDiscardAction();

    @Override
    public final void call(Throwable t) {
    }

    private ThrowableDiscardAction() {
    }
}
