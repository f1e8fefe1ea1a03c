/*
 * Shared no-op Throwable handler, for places where an Rx error should be dropped without any
 * reaction.
 */
package app.feed.holder2;

import rx.functions.Action1;

public final class IgnoreErrorAction implements Action1<java.lang.Throwable> {
    public static final IgnoreErrorAction instance = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    @Override
    public final void call(final Throwable throwable) {

    }
}
