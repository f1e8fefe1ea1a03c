// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: the log task run when the native ANR
// watcher is set up; it logs the watcher's start.
package com.galravan.radar.lag.anr.arthacker;

import com.galravan.radar.core.util.Log2;

public class AnrSetupTask implements Runnable {
    @Override
    public void run() {
        Log2.log("native ANR watcher set up");
    }
}
