package thread;

/**
 * Runs short background work (bridge tasks) on the shared inner pool.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void submit(Runnable task) {
        // Type code 1 picks the inner pool in ThreadUtils.
        ThreadUtils.execute(1, task);
    }
}
