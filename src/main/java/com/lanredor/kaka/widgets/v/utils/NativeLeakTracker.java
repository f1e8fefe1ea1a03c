/*
 * Tracks objects reported as allocated but not yet released, mapping each one to a Throwable that
 * holds its allocation stack. onAllocate and onRelease do nothing until enable is called, and the
 * dump and copy methods read the same static map.
 */
package com.lanredor.kaka.widgets.v.utils;

import android.util.Log;

import com.lanredor.kaka.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import app.util3.CollectionUtil;

import rx.Subscription;

@SuppressWarnings("unused")
public class NativeLeakTracker {

    /**
     * Keys use the object's equals and hashCode, so equal objects share one entry, and a repeat
     * onAllocate replaces the earlier stack.
     */
    private static final HashMap<Object, Throwable> leakedInstances = new HashMap<>();
    private static boolean enabled = false;

    private static Subscription sub = null;

    public static void disable() {
        if (!enabled) return;

        enabled = false;
        if (null != sub && sub.isUnsubscribed()) sub.unsubscribe();
        sub = null;
    }

    public static String dumpAliveObjects() {
        return CollectionUtil.join(leakedInstances.entrySet(), NativeLeakTracker::formatEntry, "\n");
    }

    public static void enable() {
        if (enabled) return;

        enabled = true;
    }

    public static HashMap<Object, Throwable> getAliveInstances() {
        // Shallow copy, so callers can modify it without changing the tracked entries.
        return new HashMap<>(leakedInstances);
    }

    public static String formatEntry(Map.Entry entry) {
        return describeEntry(entry);
    }

    private static String describeEntry(Map.Entry entry) {
        return entry.getKey() + " at " + Log.getStackTraceString((Throwable) entry.getValue());
    }

    public static void onAllocate(Object object) {
        if (!enabled) return;

        LogUtils.i("onAllocate " + object);
        // new Throwable() records the caller's stack at this point without being thrown.
        leakedInstances.put(object, new Throwable());
    }

    public static void onRelease(Object object) {
        if (!enabled) return;

        LogUtils.i("onRelease " + object);
        leakedInstances.remove(object);
    }
}
