/*
 * Stateless singleton Action0 that does nothing when called; share INSTANCE.
 */
package app.contact.action2;

public final class NoOpHandler implements rx.functions.Action0 {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    private NoOpHandler() {
    }

    @Override
    public final void call() {
    }
}
