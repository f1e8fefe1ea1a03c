package thread;

import java.util.concurrent.Executor;

/**
 * Hands the dispatcher's tasks to the executor of its type.
 */
public final class ExecutorWrapper implements Executor {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        // Fails at once on null, not at the first execute.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
