/*
 * Supplies app info from the shared App instance: the detail is the getUid2 value, with null
 * turned into an empty string, and enabled follows LifecycleTracker.front.
 */
package app.webkit;

import app.web.capture.AppInfo;
import app.webkit.lifecycle.LifecycleTracker;

import com.lanredor.kaka.App;

public final class AppInfoProvider implements AppInfo {
    @Override
    public String getAppDetail() {
        String uid = App.instance.getUid2();
        return uid == null ? "" : uid;
    }

    @Override
    public boolean isEnabled() {
        return LifecycleTracker.front;
    }
}
