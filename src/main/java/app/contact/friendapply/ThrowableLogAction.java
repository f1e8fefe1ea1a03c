package app.contact.friendapply;

import s.x.b_2;

public final class ThrowableLogAction implements b_2 {
    public static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    @Override
    public final void call(Object obj) {
    }
}
