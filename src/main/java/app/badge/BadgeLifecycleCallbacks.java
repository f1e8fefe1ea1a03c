package app.badge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Clears the launcher badge whenever one of the app's screens comes to the front: the user is
 * looking at the app, so its unread count is seen.
 */
public class BadgeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume fires each time a screen comes to the front, including returns from another app,
        // so the badge is cleared on every return and not only at launch.
        BadgeManager.INSTANCE.clearBadgeNumber();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
