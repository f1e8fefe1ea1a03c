// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: collects the kits' records and runs
// the log tasks. The SDK uploads them to the vendor; with no server here they are logged.
package com.galravan.radar.core.log;

import com.galravan.radar.core.util.Log2;
import com.galravan.radar.core.util.ThreadUtils;

public class LogHub {
    private static final LogHub INSTANCE = new LogHub();

    public static LogHub getInstance() {
        return INSTANCE;
    }

    /** Runs a log task in the background. */
    public void add(Runnable task) {
        ThreadUtils.execute(task);
    }

    /** Logs a kit's record. */
    public synchronized void add(int kitType, Object record) {
        Log2.info("record of kit %d: %s", kitType, record);
    }
}
