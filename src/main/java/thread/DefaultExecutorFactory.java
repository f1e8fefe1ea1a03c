/*
 * Zero-argument function that returns the main-thread coroutine dispatcher; ExecutorProvider wraps
 * it in a Lazy, so the dispatcher is looked up on first use and then reused.
 */
package thread;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DefaultExecutorFactory extends kotlin.jvm.internal.Lambda<MainCoroutineDispatcher> implements kotlin.jvm.functions.Function0<MainCoroutineDispatcher> {
    public static final DefaultExecutorFactory INSTANCE = new DefaultExecutorFactory();

    public DefaultExecutorFactory() {
        super(0);
    }

    @Override
    public final MainCoroutineDispatcher invoke() {
        return Dispatchers.getMain();
    }
}
