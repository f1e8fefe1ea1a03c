package app.databinding;

/**
 * Where a presenter's screen is in its lifecycle.
 */
public enum LifecycleState {
    /**
     * Names must match LifecycleEvent names, because StateObservable.toState maps them with
     * valueOf.
     */
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
