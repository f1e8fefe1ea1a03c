/*
 * Singleton RxJava Action1 whose call casts its argument to Throwable and does nothing more. A
 * non-Throwable argument makes the cast throw ClassCastException.
 */
package app.util;

import rx.functions.Action1;

public final class IgnoreErrorAction implements Action1 {
    private IgnoreErrorAction() {
    }

    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    @Override
    public final void call(Object obj) {
        Throwable th= (Throwable) obj;
    }
}
