/*
 * Action0 that, when called, removes the Runnable it was built with from
 * ThreadDispatcher.subscriptions.
 */
package app.util3;

public final class DownloadRemover implements rx.functions.Action0 {
    public final Runnable task;

    public DownloadRemover(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void call() {
        ThreadDispatcher.subscriptions.remove(this.task);
    }
}
