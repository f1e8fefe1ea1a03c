package app.contact.action;

import rx.functions.Action1;

/**
 * A singleton RxJava error callback whose call takes no action on the throwable it receives.
 */
public final class ErrorIgnoreAction implements Action1<Throwable> {

    public static final ErrorIgnoreAction INSTANCE = new ErrorIgnoreAction();

    private ErrorIgnoreAction() {
    }

    @Override
    public final void call(Throwable throwable) {
    }
}
