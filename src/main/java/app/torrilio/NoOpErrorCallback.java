/*
 * Singleton error callback whose onCall does nothing with the throwable it receives.
 */
package app.torrilio;

import app.util3.Callback;

public final class NoOpErrorCallback implements Callback<Throwable> {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    private NoOpErrorCallback() {
    }

    @Override
    public final void onCall(Throwable p1) {
    }

}
