package app.contact.action2;

public final class NoOpCallback implements s.x.a {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }

    @Override
    public final void call() {
    }
}
