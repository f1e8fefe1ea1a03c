// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: called by its native ANR hook.
package com.galravan.radar.lag.anr.arthacker;

public interface INativeANRCallback {
    void onANR(String anrFilePath);
}
