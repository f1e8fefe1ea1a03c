/*
 * Stateless singleton Action0 that does nothing when called; share INSTANCE.
 */
package app.contact.action2;

public final class NoOpTask implements rx.functions.Action0 {
    public static final NoOpTask INSTANCE = new NoOpTask();

    private NoOpTask() {
    }

    @Override
    public final void call() {
    }
}
