// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: watches destroyed activities; one
// still reachable after a few garbage collections is reported as a leak (the SDK then analyses a heap
// dump, which this stand-in does not).
package com.galravan.radar.memory.leak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.galravan.radar.core.Radar;
import com.galravan.radar.memory.leak.bean.LeakEvent;
import com.galravan.radar.memory.leak.bean.LeakEventType;
import com.galravan.radar.memory.leakcanary.HeapSnapshot;
import com.galravan.radar.memory.leakcanary.LeakingRef;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LeakWatcher implements Application.ActivityLifecycleCallbacks {
    private static final long CHECK_DELAY_MS = 5000;

    private final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    private final Map<String, KeyedWeakReference> watched = new ConcurrentHashMap<>();
    private final Map<String, Integer> checks = new ConcurrentHashMap<>();
    private WatchListeners.Listener listener;
    private LeakCallbacks.Callback callback;
    private HandlerThread thread;
    private Handler handler;

    public void setListener(WatchListeners.Listener listener) {
        this.listener = listener;
    }

    public void setCallback(LeakCallbacks.Callback callback) {
        this.callback = callback;
    }

    public void start() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("radar-leak-watcher");
        thread.start();
        handler = new Handler(thread.getLooper());
        Context app = Radar.getContext().getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    public void stop() {
        Context app = Radar.getContext().getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).unregisterActivityLifecycleCallbacks(this);
        }
        if (thread != null) {
            thread.quit();
            thread = null;
        }
        watched.clear();
    }

    /** Checks the watched objects now. */
    public void prepare() {
        if (handler != null) {
            for (String key : watched.keySet()) {
                handler.post(() -> check(key));
            }
        }
    }

    private void check(String key) {
        KeyedWeakReference ref;
        while ((ref = (KeyedWeakReference) queue.poll()) != null) {
            watched.remove(ref.key);
        }
        KeyedWeakReference watchedRef = watched.get(key);
        if (watchedRef == null) {
            return;
        }
        Runtime.getRuntime().gc();
        int count = checks.merge(key, 1, Integer::sum);
        boolean leaked = watchedRef.get() != null && count >= 3;
        boolean giveUp = listener != null && listener.onCheck(count, leaked);
        if (leaked) {
            watched.remove(key);
            HeapSnapshot snapshot = new HeapSnapshot(Collections.singletonList(new LeakingRef(watchedRef.name)));
            if (callback != null) {
                callback.onLeak(snapshot, new LeakEvent(watchedRef.name, LeakEventType.ACTIVITY, watchedRef.name));
            }
        } else if (!giveUp) {
            handler.postDelayed(() -> check(key), CHECK_DELAY_MS);
            return;
        } else {
            watched.remove(key);
        }
        checks.remove(key);
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String key = UUID.randomUUID().toString();
        watched.put(key, new KeyedWeakReference(activity, key, activity.getClass().getName(), queue));
        if (handler != null) {
            handler.postDelayed(() -> check(key), CHECK_DELAY_MS);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
