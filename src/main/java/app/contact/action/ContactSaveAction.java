package app.contact.action;

import com.lanredor.kaka.network.contact.ContactPureResponse;

import s.x.b_2;

/**
 * Singleton callback with an empty body, so the response is dropped.
 */
public final class ContactSaveAction implements b_2<ContactPureResponse> {

    public static final ContactSaveAction INSTANCE = new ContactSaveAction();

    private ContactSaveAction() {
    }

    @Override
    public final void call(ContactPureResponse response) {
    }
}
