/*
 * Ignores the value it receives and asks the held activity to refresh itself.
 */
package app.camera.ui;

import com.lanredor.kaka.Act;

import app.util3.Callback;

public final class ActivityRefreshAction implements Callback {
    public final Act activity;

    @Override
    public final void onCall(Object value) {
        activity.refresh();
    }

    public ActivityRefreshAction(Act activity) {
        this.activity = activity;
    }
}
