/*
 * Stateless singleton Action1 that ignores its argument, for subscriptions needing a do-nothing
 * handler.
 */
package app.contact.friendapply;

import rx.functions.Action1;

public final class ThrowableLogAction implements Action1 {
    public static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    @Override
    public final void call(Object obj) {
    }
}
