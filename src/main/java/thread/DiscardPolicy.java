/*
 * Rejection handler that drops rejected tasks silently, with no exception or log; the isolated
 * pool uses its shared instance.
 */
package thread;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardPolicy implements RejectedExecutionHandler {

    public static final DiscardPolicy INSTANCE = new DiscardPolicy();

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
    }
}
