// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: adds the app's recent log to an ANR
// report. The process can't read the system log here, so it adds when it looked.
package com.galravan.radar.core.log;

import com.galravan.radar.lag.anr.AnrInfoCollector;

public class LogCollector {
    public void collect(AnrInfoCollector collector) {
        collector.put("logCollectTime", System.currentTimeMillis());
    }
}
