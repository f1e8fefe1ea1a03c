package app.contact.action;

import com.lanredor.kaka.network.contact.ContactPureResponse;

import s.x.b_2;

/**
 * Singleton callback that performs no work on the response.
 */
public final class ContactListAction implements b_2<ContactPureResponse> {

    public static final ContactListAction INSTANCE = new ContactListAction();

    private ContactListAction() {
    }

    @Override
    public final void call(ContactPureResponse response) {
    }
}
