/*
 * An activity bridge whose only behavior is closing the host activity when finishActivity is
 * called. Its create, message, event, result, destroy and visibility callbacks are all empty.
 */
package app.web.activity;

import android.app.Activity;

import hybrid.web.sdk.core.model.BridgeEvent;
import hybrid.web.sdk.core.model.BridgeResult;
import hybrid.web.sdk.core.plugin.ui.BaseActivityBridge;

import org.jetbrains.annotations.Nullable;

public final class ActivityCloseBridge extends BaseActivityBridge {
    @Override
    public void finishActivity() {
        Activity activity = getActivity();
        // getActivity may return null, and then the call does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onMessage(@Nullable String message) {
    }

    @Override
    public void onEvent(@Nullable BridgeEvent bridgeEvent) {
    }

    @Override
    public void onResult(@Nullable BridgeResult bridgeResult) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
