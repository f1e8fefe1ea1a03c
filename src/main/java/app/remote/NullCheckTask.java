/*
 * Runnable holding a repository reference. Running it throws NullPointerException when that
 * reference is null and otherwise does nothing.
 */
package app.remote;

public final class NullCheckTask implements Runnable {
    public final AppConfigRepository repository;

    @Override
    public final void run() {
        if (repository == null) {
            throw new NullPointerException();
        }
    }

    public NullCheckTask(AppConfigRepository repository) {
        this.repository = repository;
    }
}
