package f.b.a.camera;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Queues dialogs that have a priority, one queue per context. When the showing dialog of a context
 * is dismissed, the next of that context's queue is shown.
 */
public class DialogManager {

    public static final DialogManager INSTANCE = new DialogManager();

    public WeakReference<Context> lastContext = new WeakReference<>(null);

    /**
     * WeakReference compares by identity, so lookups go through findRef rather than a new
     * reference.
     */
    public final Map<WeakReference<Context>, LinkedList<Managed>> queues = new HashMap<>();

    /**
     * The key already used for this context, or null when it has no queue.
     */
    public WeakReference<Context> findRef(Context context) {
        for (WeakReference<Context> ref : queues.keySet()) {
            if (ref.get() == context) {
                return ref;
            }
        }
        return null;
    }

    public LinkedList<Managed> queueOf(WeakReference<Context> ref) {
        LinkedList<Managed> queue = queues.get(ref);
        if (queue == null) {
            queue = new LinkedList<>();
            queues.put(ref, queue);
        }
        return queue;
    }

    /**
     * The showing dialog of the context is gone; with showNext the next queued one is shown.
     */
    public void dismissFor(Context context, boolean showNext) {
        if (context == null) {
            return;
        }
        // Recorded even when nothing is shown next.
        lastContext = new WeakReference<>(context);
        WeakReference<Context> ref = findRef(context);
        if (ref == null || !showNext) {
            return;
        }
        // The next dialog leaves the queue before it is shown; an empty queue shows nothing.
        Managed next = queues.get(ref).poll();
        if (next != null) {
            next.showSafely();
        }
    }

    public interface Managed {

        void showSafely();

        int getPriority();

        long getDelay();
    }
}
