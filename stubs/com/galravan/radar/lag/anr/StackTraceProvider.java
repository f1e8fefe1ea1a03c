// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: gives the stack traces of an ANR.
package com.galravan.radar.lag.anr;

public interface StackTraceProvider {
    /** The trace text, or null when there is none. */
    String provide();
}
