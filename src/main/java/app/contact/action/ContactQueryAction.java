package app.contact.action;

import com.lanredor.kaka.network.contact.ContactPureResponse;

import s.x.b_2;

/**
 * Singleton callback that ignores the contact response it receives.
 */
public final class ContactQueryAction implements b_2<ContactPureResponse> {

    public static final ContactQueryAction INSTANCE = new ContactQueryAction();

    private ContactQueryAction() {
    }

    @Override
    public final void call(ContactPureResponse response) {
    }
}
