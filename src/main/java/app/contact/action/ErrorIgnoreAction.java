package app.contact.action;

import s.x.b_2;

/**
 * Singleton that swallows any throwable passed to it.
 */
public final class ErrorIgnoreAction implements b_2<Throwable> {

    public static final ErrorIgnoreAction INSTANCE = new ErrorIgnoreAction();

    private ErrorIgnoreAction() {
    }

    @Override
    public final void call(Throwable throwable) {
    }
}
