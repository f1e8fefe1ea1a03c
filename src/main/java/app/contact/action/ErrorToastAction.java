package app.contact.action;

import rx.functions.Action1;

/**
 * A singleton RxJava error callback whose call takes no action on the throwable it receives.
 */
public final class ErrorToastAction implements Action1<Throwable> {

    public static final ErrorToastAction INSTANCE = new ErrorToastAction();

    private ErrorToastAction() {
    }

    @Override
    public final void call(Throwable throwable) {
    }
}
