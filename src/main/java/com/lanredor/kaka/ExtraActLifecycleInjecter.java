/*
 * A lazily created singleton registry that maps each ExtraActLifecycle point to a list of
 * Action1<Act> callbacks. Callers add callbacks with registExtraLifecycle, and runOnLifecycle
 * calls every callback for one point in registration order with the given Act. The state is
 * unsynchronized; the @MainThread annotations declare that all calls come from the main thread.
 */
package com.lanredor.kaka;

import androidx.annotation.MainThread;

import app.util3.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

@MainThread
public class ExtraActLifecycleInjecter {

    private static ExtraActLifecycleInjecter instanceManager;

    /**
     * Each key's list is created on the first registration for that point and stays in the map,
     * even when empty, until clearAllRegist.
     */
    private HashMap<ExtraActLifecycle, List<Action1<Act>>> extraLifeCycleRunnables =
            new HashMap<>();

    private ExtraActLifecycleInjecter() {

    }

    @MainThread
    public static ExtraActLifecycleInjecter getInstance() {
        // Created lazily without a lock, which relies on the main-thread calling rule.
        if (instanceManager == null) {
            instanceManager = new ExtraActLifecycleInjecter();
        }
        return instanceManager;
    }


    @MainThread
    public void clearAllRegist() {
        List<Action1<Act>> callbacks;
        // Empties each list first and then the map, so after this call every point has no
        // callbacks.
        for (List<Action1<Act>> callBack : extraLifeCycleRunnables.values()) {
            callbacks = callBack;
            if (!CollectionUtil.isNullOrEmpty(callbacks)) {
                callbacks.clear();
            }
        }
        extraLifeCycleRunnables.clear();
    }

    @MainThread
    public void registExtraLifecycle(ExtraActLifecycle target, Action1<Act> callback) {
        List<Action1<Act>> results = extraLifeCycleRunnables.get(target);
        if (results != null) {
            // The same callback is never added twice to one point, so it runs at most once for
            // each runOnLifecycle call.
            if (!results.contains(callback)) {
                results.add(callback);
            }
        }else{
            results = new ArrayList<>();
            results.add(callback);
        }
        // Stores a newly created list; for a list that already exists, it puts the same object
        // back.
        extraLifeCycleRunnables.put(target, results);
    }


    @MainThread
    public void runOnLifecycle(ExtraActLifecycle target, Act activity){
        List<Action1<Act>> results = extraLifeCycleRunnables.get(target);
        // A point with no list or an empty list runs nothing.
        if (!CollectionUtil.isNullOrEmpty(results)) {
            for (Action1<Act> result : results) {
                result.call(activity);
            }
        }
    }


    @MainThread
    public void unregistExtraLifecycle(ExtraActLifecycle target, Action1<Act> callback) {
        List<Action1<Act>> results = extraLifeCycleRunnables.get(target);
        // Removes the callback from this point only; the emptied list stays in the map.
        if (!CollectionUtil.isNullOrEmpty(results)) {
            if (results.contains(callback)) {
                results.remove(callback);
            }
        }
    }
}
