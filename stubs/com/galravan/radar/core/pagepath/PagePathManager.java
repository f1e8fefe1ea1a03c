// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: follows the activities the user
// goes through (the page path) and tells listeners when the app goes to the foreground or background.
package com.galravan.radar.core.pagepath;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PagePathManager implements Application.ActivityLifecycleCallbacks {
    private static PagePathManager instance;

    private final List<PagePathListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> path = new ArrayList<>();
    private final Set<String> ignored = new HashSet<>();
    private int started;

    public static synchronized PagePathManager getInstance() {
        if (instance == null) {
            instance = new PagePathManager();
        }
        return instance;
    }

    private PagePathManager() {
        Context context = Radar.config == null ? null : Radar.getContext();
        if (context != null && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        }
    }

    public void addListener(PagePathListener listener) {
        listeners.add(listener);
    }

    public synchronized String getPageName() {
        return path.isEmpty() ? "" : path.get(path.size() - 1);
    }

    public synchronized String getCurrentPath() {
        return String.join("->", path);
    }

    public synchronized int getPagePathDepth() {
        return path.size();
    }

    public synchronized int getPagePathId() {
        return path.hashCode();
    }

    public boolean isIgnored(String pageName) {
        return pageName == null || ignored.contains(pageName);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        path.add(ActivityUtils.getPageName(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (PagePathListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            for (PagePathListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        path.remove(ActivityUtils.getPageName(activity));
    }
}
