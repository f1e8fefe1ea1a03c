/*
 * Keeps a lazily created list of detect listeners, guarded by a shared lock, and remembers the
 * most recently added one.
 */
package app.audio.codec;

import f.d.a.params.EncodedBuffer;

import java.util.ArrayList;
import java.util.List;

public class CallbackHolder {
    public List<DetectListener> listeners;
    public EncodedBuffer source;
    public DetectListener current;
    public Callback callback;
    public Object lock = new Object();

    public CallbackHolder() {
    }

    public void addListener(DetectListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (listener != null) {
                listeners.add(listener);
            }
            // current is set even for a null listener, so adding null clears it without changing
            // the list.
            current = listener;
        }
    }

    public interface Callback{
    }
}
