package app.lifecycle.hooks;

import android.app.Activity;
import android.os.Bundle;

/**
 * No-op implementation of every hook. Subclasses override only the before/after callbacks they
 * need; the rest stay empty.
 */
public class ActivityCallbacksAdapter implements ActivityLifecycleHook.ActivityLifecycleListener {

    @Override
    public void beforeActivityCreate(Activity activity, Bundle bundle) {
    }

    @Override
    public void afterActivityCreate(Activity activity, Bundle bundle) {
    }

    @Override
    public void beforeActivityResume(Activity activity) {
    }

    @Override
    public void afterActivityResume(Activity activity) {
    }

    @Override
    public void beforeActivityStart(Activity activity) {
    }

    @Override
    public void afterActivityStart(Activity activity) {
    }

    @Override
    public void beforeActivityStop(Activity activity) {
    }

    @Override
    public void afterActivityStop(Activity activity) {
    }

    @Override
    public void beforeActivityPause(Activity activity) {
    }

    @Override
    public void afterActivityPause(Activity activity) {
    }

    @Override
    public void beforeActivityDestroy(Activity activity) {
    }

    @Override
    public void afterActivityDestroy(Activity activity) {
    }
}
