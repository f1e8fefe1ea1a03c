package app.util3;

/**
 * Unsubscribe action that drops its task from ThreadDispatcher.subscriptions.
 */
public final class RequestRemover implements rx.functions.Action0 {
    public final Runnable task;

    public RequestRemover(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void call() {
        ThreadDispatcher.subscriptions.remove(this.task);
    }
}
