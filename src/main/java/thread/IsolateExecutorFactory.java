/*
 * Builds the pool behind the isolated executor type: no core threads, at most two threads, a
 * ten-second keep-alive, high-priority named threads, and silent discarding of rejected tasks.
 */
package thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class IsolateExecutorFactory extends kotlin.jvm.internal.Lambda<IsolateThreadPool> implements kotlin.jvm.functions.Function0<IsolateThreadPool> {
    public static final IsolateExecutorFactory INSTANCE = new IsolateExecutorFactory();

    public IsolateExecutorFactory() {
        super(0);
    }

    @Override
    public final IsolateThreadPool invoke() {
        new LinkedBlockingQueue<>();
        IsolateThreadPool result = new IsolateThreadPool(
                "MMEIsolate",
                0,
                2,
                10L,
                TimeUnit.SECONDS,
                new IsolatedThreadFactory(),
                DiscardPolicy.INSTANCE);
        // Valid only because the constructor already set a non-zero keep-alive; idle threads then
        // exit after ten seconds.
        result.allowCoreThreadTimeOut(true);
        return result;
    }
}
