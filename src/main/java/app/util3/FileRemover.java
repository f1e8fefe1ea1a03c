/*
 * When invoked, drops its stored task from the shared ThreadDispatcher.subscriptions collection.
 */
package app.util3;

public final class FileRemover implements rx.functions.Action0 {
    public final Runnable task;

    public FileRemover(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void call() {
        ThreadDispatcher.subscriptions.remove(this.task);
    }
}
