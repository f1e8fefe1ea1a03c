/*
 * Counts started activities and keeps front true while at least one is started.
 */
package app.webkit.lifecycle;

import android.app.Activity;

import app.session.ActivityLifecycleCallbacksAdapter;

/**
 * Whether the app is in front: some activity of it is started.
 */
public final class LifecycleTracker extends ActivityLifecycleCallbacksAdapter {
    public static final LifecycleTracker INSTANCE = new LifecycleTracker();

    public static volatile boolean front;
    private int started;

    private LifecycleTracker() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        front = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop with no matching start, such as one begun before
        // registration, can't drive the count negative.
        started = Math.max(0, started - 1);
        front = started > 0;
    }
}
