package app.contact.friendapply;

import s.x.b_2;

public final class ContactResponseAction implements b_2 {
    public static final ContactResponseAction INSTANCE = new ContactResponseAction();

    private ContactResponseAction() {
    }

    @Override
    public final void call(Object obj) {
    }
}
