package app.feed.holder2;

import s.x.b_2;

/**
 * Shared error callback that drops every error without action.
 */
public final class IgnoreErrorAction implements b_2<java.lang.Throwable> {
    public static final IgnoreErrorAction instance = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    @Override
    public final void call(final Throwable throwable) {

    }
}
