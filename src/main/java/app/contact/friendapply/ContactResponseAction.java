/*
 * Stateless singleton Action1 that ignores its argument, for subscriptions needing a do-nothing
 * handler.
 */
package app.contact.friendapply;

import rx.functions.Action1;

public final class ContactResponseAction implements Action1 {
    public static final ContactResponseAction INSTANCE = new ContactResponseAction();

    private ContactResponseAction() {
    }

    @Override
    public final void call(Object obj) {
    }
}
