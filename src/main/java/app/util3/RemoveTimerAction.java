package app.util3;

import rx.functions.Action0;

/**
 * Completion action that drops a named timer from ThreadDispatcher.pendingTimers.
 */
public final class RemoveTimerAction implements Action0 {
    public final String key;

    public RemoveTimerAction(String key) {
        this.key = key;
    }

    @Override
    public final void call() {
        // Removes by key, so the timer stored under this name is dropped.
        ThreadDispatcher.pendingTimers.remove(this.key);
    }
}
