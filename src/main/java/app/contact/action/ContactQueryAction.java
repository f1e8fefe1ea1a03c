/*
 * A singleton RxJava callback for a contact response whose call takes no action on the response it
 * receives.
 */
package app.contact.action;

import com.lanredor.kaka.network.contact.ContactPureResponse;

import rx.functions.Action1;

public final class ContactQueryAction implements Action1<ContactPureResponse> {

    public static final ContactQueryAction INSTANCE = new ContactQueryAction();

    private ContactQueryAction() {
    }

    @Override
    public final void call(ContactPureResponse response) {
    }
}
