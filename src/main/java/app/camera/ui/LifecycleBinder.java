package app.camera.ui;

import android.os.Bundle;

import com.lanredor.kaka.Act;

import app.databinding.LifecycleEvent;
import app.databinding.LifecycleProvider;
import app.util.KakaUtils;

import s.d0.b_2;
import s.x.a;

/**
 * Replays lifecycle events from the events stream to callbacks registered through bindLifecycle.
 */
public final class LifecycleBinder implements LifecycleProvider {
    public final b_2<LifecycleEvent> events = b_2.r();

    /**
     * Only Create (with its bundle) and DESTROY reach a callback; every other event is ignored.
     */
    public static final void dispatchEvent(s.x.b_2 onCreate, a onDestroy, LifecycleEvent event) {
        if (event instanceof LifecycleEvent.Create) {
            onCreate.call(((LifecycleEvent.Create) event).bundle);
        } else if (event == LifecycleEvent.DESTROY) {
            onDestroy.call();
        }
    }

    @Override
    public void bindLifecycle(s.x.b_2<Bundle> onCreate, a onDestroy) {
        // Registration must happen on the main thread.
        KakaUtils.assertMainThread();
        events.m(event -> dispatchEvent(onCreate, onDestroy, event), Act.onErrorAction, Act.onCompletedAction);
    }
}
