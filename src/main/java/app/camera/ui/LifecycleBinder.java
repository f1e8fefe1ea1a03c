package app.camera.ui;

import android.os.Bundle;

import com.lanredor.kaka.Act;

import app.LifecycleEvent;
import app.databinding.LifecycleProvider;
import app.util.KakaUtils;

import rx.subjects.BehaviorSubject;
import rx.functions.Action0;

/**
 * Relays lifecycle events from a subject to the create and destroy callbacks registered through
 * bindLifecycle.
 */
public final class LifecycleBinder implements LifecycleProvider {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a callback bound late
     * still receives the most recent event.
     */
    public final BehaviorSubject<LifecycleEvent> events = BehaviorSubject.create();

    /**
     * Only Create (with its bundle) and DESTROY reach Action0 callback; every other event is ignored.
     */
    public static final void dispatchEvent(rx.functions.Action1 onCreate, Action0 onDestroy, LifecycleEvent event) {
        if (event instanceof LifecycleEvent.Create) {
            onCreate.call(((LifecycleEvent.Create) event).bundle);
        } else if (event == LifecycleEvent.DESTROY) {
            onDestroy.call();
        }
    }

    @Override
    public void bindLifecycle(rx.functions.Action1<Bundle> onCreate, Action0 onDestroy) {
        KakaUtils.assertMainThread();
        // Each call adds another subscription, so binding twice runs both pairs of callbacks for
        // every event.
        events.subscribe(event -> dispatchEvent(onCreate, onDestroy, event), Act.onErrorAction, Act.onCompletedAction);
    }
}
