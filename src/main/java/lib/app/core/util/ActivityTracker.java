package lib.app.core.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by App at start: keeps the activity the user is on, so code without a context of
 * its own (dialogs, sheets, navigation) can reach one. Null before the first activity and after
 * the last one is destroyed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also sets it, so going back to an earlier activity makes that activity current
        // again.
        currentActivity = activity;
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
        // Clears only when the destroyed activity is the tracked one; destroying an activity in
        // the background leaves the current one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
