// Stand-in for part of the hybrid web SDK (hybrid.web.sdk) of the MK web kit, which no registry serves.
package hybrid.web.sdk.core.plugin.ui;

import android.app.Activity;

import hybrid.web.sdk.core.model.BridgeEvent;
import hybrid.web.sdk.core.model.BridgeResult;
import mk.web.library.core.base.helper.BaseWebViewHelper;

/**
 * The page helper of an activity that hosts a web page: it knows the activity and closes it.
 */
public abstract class BaseActivityBridge extends BaseWebViewHelper {

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public abstract void onCreate();

    public abstract void onMessage(String message);

    public abstract void onEvent(BridgeEvent bridgeEvent);

    public abstract void onResult(BridgeResult bridgeResult);

    public abstract void onDestroy();

    public abstract void onVisibilityChanged(boolean visible);
}
