/*
 * Keeps one scheduled thread pool per integer type code, created the first time that code is asked
 * for and reused after that. execute looks up, or creates, the pool for the code and hands it the
 * task. Every pool lets idle threads end, so a code that is not being used keeps no threads alive.
 */
package thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared scheduled pool per executor type code (1 inner, 2 right now, 3 right now local, 4
 * message, 5 statistics), each made on first use.
 */
public final class ThreadUtils {
    /**
     * A plain HashMap, read and written only inside the synchronized getExecutor, so two threads
     * cannot create two pools for one code.
     */
    public static final Map<Integer, ScheduledExecutorService> executors = new HashMap<>();

    public static synchronized ScheduledExecutorService getExecutor(int executorType) {
        ScheduledExecutorService executor = executors.get(executorType);
        if (executor == null) {
            final AtomicInteger counter = new AtomicInteger(1);
            // Code 2 gets 4 core threads and every other code gets 2. Threads are named like
            // "MMThread-1 #1", numbered per pool, and rejected tasks go to DiscardPolicy.INSTANCE.
            ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(executorType == 2 ? 4 : 2,
                    runnable -> new NamedThread(runnable, "MMThread-" + executorType + " #" + counter.getAndIncrement()),
                    DiscardPolicy.INSTANCE);
            // The keep-alive is set before allowCoreThreadTimeOut, which rejects a zero keep-alive
            // time.
            pool.setKeepAliveTime(30L, TimeUnit.SECONDS);
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
            executors.put(executorType, executor);
        }
        return executor;
    }

    public static void execute(int executorType, Runnable runnable) {
        getExecutor(executorType).execute(runnable);
    }
}
