/*
 * Scheduled thread pool whose constructor passes the core size, thread factory and rejection
 * handler to the base class, then applies the maximum pool size and the keep-alive time.
 */
package thread;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class IsolateThreadPool extends ScheduledThreadPoolExecutor {

    public IsolateThreadPool(String threadPoolName, int minPoolSize, int maxPoolSize, long keepAliveTime, TimeUnit timeUnit, ThreadFactory threadFactory, RejectedExecutionHandler discardPolicy) {

        super(minPoolSize, threadFactory, discardPolicy);

        setMaximumPoolSize(maxPoolSize);
        setKeepAliveTime(keepAliveTime, timeUnit);
    }
}
