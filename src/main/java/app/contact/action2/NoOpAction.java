/*
 * Stateless singleton Action0 that does nothing when called; share INSTANCE.
 */
package app.contact.action2;

public final class NoOpAction implements rx.functions.Action0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void call() {
    }
}
