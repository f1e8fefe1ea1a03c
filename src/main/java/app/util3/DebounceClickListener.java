package app.util3;

import android.os.SystemClock;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Click listener that drops a click coming within 500 ms of the last one it let through, and hands
 * the others to onSingleClick.
 */
public abstract class DebounceClickListener implements View.OnClickListener {
    public static final long INTERVAL = 500;
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been let through yet, so the first click always passes.
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return;
        }
        // Only accepted clicks move the window: clicks at 0, 400 and 600 ms pass the first and
        // third.
        lastClickTime = now;
        onSingleClick();
    }

    public abstract void onSingleClick();
}
