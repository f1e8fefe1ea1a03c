/*
 * Hands out coroutine dispatchers: one backed by the executor of the default executor type, and
 * the main dispatcher. getDispatcher caches a dispatcher on the shared ExecutorType. It rebuilds
 * that dispatcher only when the executor returned for the type is a different object, so repeated
 * calls reuse a single dispatcher.
 */
package thread;

import java.util.concurrent.ScheduledExecutorService;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ExecutorProvider {
    public static final ExecutorProvider instance = null;
    public static final kotlin.Lazy defaultDispatcher = kotlin.LazyKt.lazy(DefaultExecutorFactory.INSTANCE);

    public static final CoroutineDispatcher getDispatcher() {
        ExecutorTypes.ExecutorType manager = (ExecutorTypes.ExecutorType) ExecutorTypes.defaultType.getValue();

        CoroutineDispatcher dispatcher;
        // Locking the shared type makes the compare-and-replace of executor and dispatcher atomic,
        // so concurrent callers never build two dispatchers for one executor.
        synchronized (manager) {
            ScheduledExecutorService executor = ScheduledExecutors.getExecutor(manager.executorType);
            // Rebuild the dispatcher whenever the backing executor changed
            if (manager.executor != executor) {
                manager.executor = executor;
                ExecutorWrapper wrapper = new ExecutorWrapper(executor);
                manager.dispatcher = new ExecutorCoroutineDispatcherImpl(wrapper);
            }
            dispatcher = manager.dispatcher;
            // Throws IllegalStateException naming the type, for example "Executor=TYPE_RIGHT_NOW
            // init failed", when no dispatcher is cached.
            if (dispatcher == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Executor=");
                sb.append(manager.executorName);
                sb.append(" init failed");
                throw new IllegalStateException(sb.toString());
            }
        }
        return dispatcher;
    }

    public static final CoroutineDispatcher getDefaultDispatcher() {
        return (CoroutineDispatcher) defaultDispatcher.getValue();
    }
}
