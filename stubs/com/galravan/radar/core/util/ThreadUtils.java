// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: its worker thread.
package com.galravan.radar.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "radar-worker");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
