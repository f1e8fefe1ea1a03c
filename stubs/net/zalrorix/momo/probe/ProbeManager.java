// Stand-in for the vendor network SDK's IPv6 probe state (net.zalrorix.momo.probe), not on a registry.
// Probing is on only when the vendor config enables it; nothing here does.
package net.zalrorix.momo.probe;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProbeManager {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final AtomicBoolean succeeded = new AtomicBoolean(false);
    public static final AtomicBoolean probing = new AtomicBoolean(false);
    public static volatile long lastProbeTime;
    public static volatile int failCount;

    private ProbeManager() {
    }
}
