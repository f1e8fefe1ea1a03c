/*
 * The first register creates one adapter, which forwards pre-create, post-create and post-destroy
 * events to every listener in the static list. That adapter is installed on the application
 * returned by AppHolder, once per distinct application object. unregister only removes the
 * listener from the list, and the callbacks stay installed.
 */
package common.lifecycle.activity.hook.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.session.ActivityLifecycleCallbacksAdapter;
import app.util3.AppHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the application's activity events to the registered listeners. The callbacks are
 * installed on the application at the first register.
 */
public class LifecycleRegistry {
    /**
     * A copy-on-write list lets a listener register or unregister while an event is being
     * dispatched; each loop iterates over a snapshot.
     */
    public static final List<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    public static ActivityLifecycleCallbacksAdapter callbacks;
    public static Application application;

    public static synchronized void register(ActivityLifecycleListener listener) {
        if (callbacks == null) {
            callbacks = new ActivityLifecycleCallbacksAdapter() {
                @Override
                public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                    for (ActivityLifecycleListener l : listeners) {
                        l.beforeActivityCreate(activity, savedInstanceState);
                    }
                }

                @Override
                public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                    for (ActivityLifecycleListener l : listeners) {
                        l.afterActivityCreate(activity, savedInstanceState);
                    }
                }

                @Override
                public void onActivityPostDestroyed(Activity activity) {
                    for (ActivityLifecycleListener l : listeners) {
                        l.afterActivityDestroy(activity);
                    }
                }
            };
        }
        Application app = AppHolder.getApplication();
        // Comparing against the stored application keeps the same callbacks from being installed
        // twice on one application, which would deliver every event twice.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(callbacks);
        }
        // Registering the same listener again has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Not synchronized; the list is thread-safe by itself.
     */
    public static void unregister(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }
}
