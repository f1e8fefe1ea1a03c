/*
 * Three singleton RxJava callbacks for a contact response share this shape; this one's call takes
 * no action on the response it receives.
 */
package app.contact.action;

import com.lanredor.kaka.network.contact.ContactPureResponse;

import rx.functions.Action1;

public final class ContactListAction implements Action1<ContactPureResponse> {

    public static final ContactListAction INSTANCE = new ContactListAction();

    private ContactListAction() {
    }

    @Override
    public final void call(ContactPureResponse response) {
    }
}
