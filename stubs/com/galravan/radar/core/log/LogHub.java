// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: collects the kits' records and runs
// the log tasks. The SDK uploads them to the vendor; with no server here they are logged and kept.
package com.galravan.radar.core.log;

import com.galravan.radar.core.util.Log2;
import com.galravan.radar.core.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class LogHub {
    private static final LogHub INSTANCE = new LogHub();
    private final List<Object> records = new ArrayList<>();

    public static LogHub getInstance() {
        return INSTANCE;
    }

    /** Runs a log task in the background. */
    public void add(Runnable task) {
        ThreadUtils.execute(task);
    }

    /** Keeps a kit's record. */
    public synchronized void add(int kitType, Object record) {
        records.add(record);
        Log2.info("record of kit %d: %s", kitType, record);
    }

    public synchronized List<Object> getRecords() {
        return new ArrayList<>(records);
    }
}
