// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: starts its background services. The
// SDK starts its upload loop here; with no vendor server the records stay in the LogHub.
package com.galravan.radar.core.util;

public final class RadarUtils {
    private static volatile boolean started;

    private RadarUtils() {
    }

    public static void start() {
        if (!started) {
            started = true;
            Log.info("radar services started (no upload server)");
        }
    }
}
