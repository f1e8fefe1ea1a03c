/*
 * Creates threads named "MMIsolated #1", "MMIsolated #2" and so on, each at maximum priority.
 */
package thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class IsolatedThreadFactory implements ThreadFactory {
    /**
     * Static, so numbering is shared by every factory instance; getAndIncrement keeps names unique
     * across threads.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder();
        sb.append("MMIsolated #");
        sb.append(threadCounter.getAndIncrement());
        Thread thread = new NamedThread(runnable, sb.toString());
        thread.setPriority(10);
        return thread;
    }
}
