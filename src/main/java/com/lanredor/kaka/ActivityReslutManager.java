/*
 * Keeps a lazily created list of activity-result listeners and passes each result to them in
 * registration order until one of them claims it. Registration and removal lock on the instance.
 * Dispatch copies the list under that lock and calls the listeners outside it, so a listener that
 * registers or unregisters during a dispatch changes only later dispatches.
 */
package com.lanredor.kaka;

import android.content.Intent;

import app.util3.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityReslutManager {
    private List<OnActivityResultListener> mGlobalActivityResultListeners;

    /**
     * Returns false while no listener has ever been registered (the list is still null) or after
     * every listener has been removed.
     */
    public boolean contains(OnActivityResultListener listener) {
        return !CollectionUtil.isNullOrEmpty(this.mGlobalActivityResultListeners) ? this.mGlobalActivityResultListeners.contains(listener) : false;
    }

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<OnActivityResultListener> listeners;
        // Copy under the lock, then notify outside of it
        synchronized (this) {
            if (this.mGlobalActivityResultListeners == null) {
                return false;
            }
            listeners = new ArrayList<>(this.mGlobalActivityResultListeners);
        }
        int N = listeners.size();
        // The first listener that returns true ends the loop and the method returns true. For
        // example, with listeners A, B and C where B returns true, C is never called.
        for (int i = 0; i < N; i++) {
            if (((OnActivityResultListener) listeners.get(i)).onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public void registerOnActivityResultListener(OnActivityResultListener listener) {
        synchronized (this) {
            if (this.mGlobalActivityResultListeners == null) {
                this.mGlobalActivityResultListeners = new ArrayList<>();
            }
            // Duplicates are ignored, so one listener is called at most once for each dispatch.
            if (!this.mGlobalActivityResultListeners.contains(listener)) {
                this.mGlobalActivityResultListeners.add(listener);
            }
        }
    }

    public void unregisterOnActivityResultListener(OnActivityResultListener listener) {
        synchronized (this) {
            if (this.mGlobalActivityResultListeners != null) {
                this.mGlobalActivityResultListeners.remove(listener);
            }
        }
    }

    public interface OnActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
