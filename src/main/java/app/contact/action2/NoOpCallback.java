/*
 * Stateless singleton Action0 that does nothing when called; share INSTANCE.
 */
package app.contact.action2;

public final class NoOpCallback implements rx.functions.Action0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }

    @Override
    public final void call() {
    }
}
