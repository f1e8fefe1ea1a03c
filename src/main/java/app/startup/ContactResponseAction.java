/*
 * Rx action that casts each emitted item to ContactPureResponse and does nothing else; an item of
 * another type throws ClassCastException.
 */
package app.startup;

import com.lanredor.kaka.network.contact.ContactPureResponse;

public final class ContactResponseAction implements rx.functions.Action1 {

    public static final ContactResponseAction INSTANCE = new ContactResponseAction();

    private ContactResponseAction() {
    }

    @Override
    public final void call(Object t) {
        ContactPureResponse response = (ContactPureResponse) t;
    }
}
