package app.databinding;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide events by key: whoever subscribes to a key is told of each object registered under it
 * afterwards.
 */
public final class EventCenter {
    public static final EventCenter INSTANCE = new EventCenter();

    public final Map<Object, Subject<Object, Object>> channels = new HashMap<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so callers asking for a new key at the same time share one subject.
     */
    public synchronized Subject<Object, Object> channel(Object key) {
        Subject<Object, Object> subject = channels.get(key);
        if (subject == null) {
            // PublishSubject gives subscribers only items sent after they subscribe.
            // SerializedSubject lets onNext come from several threads.
            subject = new SerializedSubject<>(PublishSubject.create());
            channels.put(key, subject);
        }
        return subject;
    }

    /**
     * Tells the key's subscribers that source has reached it.
     */
    public void register(Object key, Object source) {
        channel(key).onNext(source);
    }

    public <T> Subscription subscribe(Object key, Action1<T> action) {
        // Unchecked cast: a value of another type throws ClassCastException when action is called.
        return channel(key).subscribe(value -> action.call((T) value), Throwable::printStackTrace);
    }
}
