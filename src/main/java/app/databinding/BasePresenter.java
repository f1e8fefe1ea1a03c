package app.databinding;

import com.lanredor.kaka.Act;

import app.LifecycleEvent;

import rx.functions.Action1;

/**
 * Base of a screen's presenter: the screen (activity) it belongs to, the view it drives, and the
 * screen's lifecycle as LifecycleState values.
 */
public class BasePresenter<V> {
    public final Act activity;
    public V view;
    /**
     * The one process-wide EventCenter, shared by all presenters.
     */
    public final EventCenter eventDispatcher = EventCenter.getInstance();
    public final CameraModel cameraModel;

    public BasePresenter(Act activity) {
        this.activity = activity;
        this.cameraModel = new CameraModel(activity);
    }

    public Act getActivity() {
        return activity;
    }

    public CameraModel getCameraModel() {
        return cameraModel;
    }

    /**
     * An app event from eventDispatcher; nothing by default.
     */
    public void onEvent(Object event) {
    }

    /**
     * The screen's lifecycle, as cameraState.
     */
    public static class CameraModel {
        public final StateObservable cameraState;

        public CameraModel(Act activity) {
            this.cameraState = new StateObservable(activity);
        }
    }

    public static class StateObservable {
        public final Act activity;

        public StateObservable(Act activity) {
            this.activity = activity;
        }

        /**
         * Calls observer with each lifecycle step of the screen from now on, the last one first.
         */
        public void observe(Action1<LifecycleState> observer) {
            // Errors go to Act.onErrorAction. The subscription is not returned, so the observer
            // stays subscribed as long as lifecycleSubject does.
            activity.lifecycleSubject.subscribe(event -> observer.call(toState(event)), Act.onErrorAction);
        }

        public static LifecycleState toState(LifecycleEvent event) {
            // Create is mapped explicitly. Any other event's name must equal a LifecycleState
            // constant such as "START", or valueOf throws IllegalArgumentException.
            if (event instanceof LifecycleEvent.Create) {
                return LifecycleState.CREATE;
            }
            return LifecycleState.valueOf(event.name);
        }
    }
}
