// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: one monitor (ANR, memory, leak,
// page time). Its records go to the LogHub.
package com.galravan.radar.core;

import com.galravan.radar.core.log.LogHub;

public abstract class Kit {
    private volatile boolean running;

    public abstract int getType();

    protected abstract void innerStart();

    public void start() {
        if (running) {
            return;
        }
        running = true;
        innerStart();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    protected void recordLog(Object record) {
        LogHub.getInstance().add(getType(), record);
    }
}
