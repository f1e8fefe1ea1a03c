package app.camera.ui;

import rx.functions.Action1;

/**
 * A shared, stateless action that swallows every error it is given; use INSTANCE, since the
 * constructor is private.
 */
public final class IgnoreErrorAction implements Action1 {
    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    @Override
    public final void call(Object error) {
        // errors are ignored
    }
}
