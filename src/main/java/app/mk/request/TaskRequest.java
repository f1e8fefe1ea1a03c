/*
 * Carries the fields a queued task reads: name, key, type, a timeout of 500 unless set, and a
 * weakly held listener.
 */
package app.mk.request;

import app.mk.listener.TaskListener;

import java.lang.ref.WeakReference;

public class TaskRequest {
    public String name;

    public String key;

    public int type;

    public int timeout = 500;


    public WeakReference<TaskListener> listenerRef;

    /**
     * A null callback clears any existing reference; a non-null one replaces it; null with no
     * prior listener changes nothing.
     */
    public final void setListener(TaskListener callback) {
        WeakReference<TaskListener> weakReference = this.listenerRef;
        if (weakReference != null && callback == null) {
            if (weakReference != null)  weakReference.clear();
            this.listenerRef = null;
        }

        if (callback != null) {
            this.listenerRef = new WeakReference<>(callback);
        }

    }
}
