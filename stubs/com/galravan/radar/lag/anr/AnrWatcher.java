// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: base of the ANR watchers; reports go
// to the LogHub.
package com.galravan.radar.lag.anr;

import com.galravan.radar.core.log.LogHub;

public abstract class AnrWatcher {
    public abstract void start();

    public abstract void stop();

    protected void report(AnrMessage message) {
        LogHub.getInstance().add(1, message);
    }
}
