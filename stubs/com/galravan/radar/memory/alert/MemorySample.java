// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: one memory reading (bytes).
package com.galravan.radar.memory.alert;

public class MemorySample {
    private long javaUsed;
    private long javaMax;
    private long nativeUsed;
    private long nativeMax;

    public MemorySample setJavaUsed(long javaUsed) {
        this.javaUsed = javaUsed;
        return this;
    }

    public MemorySample setJavaMax(long javaMax) {
        this.javaMax = javaMax;
        return this;
    }

    public MemorySample setNativeUsed(long nativeUsed) {
        this.nativeUsed = nativeUsed;
        return this;
    }

    public MemorySample setNativeMax(long nativeMax) {
        this.nativeMax = nativeMax;
        return this;
    }

    public long getJavaUsed() {
        return javaUsed;
    }

    public long getJavaMax() {
        return javaMax;
    }

    public long getNativeUsed() {
        return nativeUsed;
    }

    public long getNativeMax() {
        return nativeMax;
    }
}
