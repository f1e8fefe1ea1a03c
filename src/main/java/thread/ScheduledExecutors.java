/*
 * Maps an executor type id to a scheduled executor, taking id -1 from a lazily built local
 * isolated pool and any other id from ThreadUtils.
 */
package thread;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutors {

    public static final kotlin.Lazy defaultExecutor = kotlin.LazyKt.lazy(IsolateExecutorFactory.INSTANCE);

    public static final ScheduledExecutorService getExecutor(int executorType) {
        ScheduledExecutorService executorService;
        // -1 is the isolated type, served by the local pool
        if (executorType != -1) {
            executorService = ThreadUtils.getExecutor(executorType);
            // A null executor from ThreadUtils throws here instead of being returned.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(executorService, "ThreadUtils._getExecutor(executorType)");
        } else {
            executorService = (ScheduledExecutorService) defaultExecutor.getValue();
        }
        return executorService;
    }
}
