package common.lifecycle.activity.hook.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told around an activity's onCreate and after its onDestroy; a listener overrides the events it
 * needs.
 */
public abstract class ActivityLifecycleListener {

    /**
     * Each event goes to every registered listener for every activity of the application.
     */
    public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void afterActivityDestroy(Activity activity) {
    }
}
