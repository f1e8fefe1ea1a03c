package app.contact.action;

import s.x.b_2;

/**
 * Singleton error handler whose body does nothing with the throwable.
 */
public final class ErrorLogAction implements b_2<Throwable> {

    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    @Override
    public final void call(Throwable throwable) {
    }
}
