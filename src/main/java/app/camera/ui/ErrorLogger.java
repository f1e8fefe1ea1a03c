/*
 * Stateless singleton Rx action used as an error handler; each value it receives is cast to
 * Throwable.
 */
package app.camera.ui;

import rx.functions.Action1;

public final class ErrorLogger implements Action1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void call(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
