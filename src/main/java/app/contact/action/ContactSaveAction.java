/*
 * A singleton RxJava callback for a contact response whose call takes no action on the response it
 * receives.
 */
package app.contact.action;

import com.lanredor.kaka.network.contact.ContactPureResponse;

import rx.functions.Action1;

public final class ContactSaveAction implements Action1<ContactPureResponse> {

    public static final ContactSaveAction INSTANCE = new ContactSaveAction();

    private ContactSaveAction() {
    }

    @Override
    public final void call(ContactPureResponse response) {
    }
}
