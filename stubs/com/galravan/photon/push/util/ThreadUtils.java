// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: its worker thread.
package com.galravan.photon.push.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "photon-push");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
