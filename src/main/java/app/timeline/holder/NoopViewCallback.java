package app.timeline.holder;

import android.view.View;

import app.util3.Callback;

/**
 * Shared, stateless callback that takes the clicked object as a View and does nothing else. It is
 * used for rows that need a callback but no action.
 */
public final class NoopViewCallback implements Callback {
    public static final NoopViewCallback INSTANCE = new NoopViewCallback();

    private NoopViewCallback() {
    }

    @Override
    public final void onCall(Object obj) {
        View view = (View) obj;
    }
}
