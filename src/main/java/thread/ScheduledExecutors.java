package thread;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutors {

    public static final l.d defaultExecutor = f.b0.d.b_2.M1(IsolateExecutorFactory.INSTANCE);

    /**
     * Code -1 uses the lazily built isolate pool. Every other code goes to ThreadUtils, and its
     * result is checked so a null does not get through.
     */
    public static final ScheduledExecutorService getExecutor(int executorType) {
        ScheduledExecutorService executorService;
        // -1 is the isolated type, served by the local pool
        if (executorType != -1) {
            executorService = ThreadUtils.getExecutor(executorType);
            l.s.c.k_2.b(executorService, "ThreadUtils._getExecutor(executorType)");
        } else {
            executorService = (ScheduledExecutorService) defaultExecutor.getValue();
        }
        return executorService;
    }
}
