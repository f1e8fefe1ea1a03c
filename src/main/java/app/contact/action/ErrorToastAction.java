package app.contact.action;

import s.x.b_2;

/**
 * Singleton error handler; it shows nothing and discards the error.
 */
public final class ErrorToastAction implements b_2<Throwable> {

    public static final ErrorToastAction INSTANCE = new ErrorToastAction();

    private ErrorToastAction() {
    }

    @Override
    public final void call(Throwable throwable) {
    }
}
