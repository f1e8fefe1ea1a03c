package app.contact.action;

import rx.functions.Action1;

/**
 * A singleton RxJava error callback whose call takes no action on the throwable it receives.
 */
public final class ErrorLogAction implements Action1<Throwable> {

    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    @Override
    public final void call(Throwable throwable) {
    }
}
