// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: the highest memory use seen on a page
// (MB; type 1 Java, 2 native).
package com.galravan.radar.memory.alert;

public class MemoryPeak {
    public final String pageName;
    public final long maxMb;
    public final long usedMb;
    public final int type;
    public final int pagePathId;
    private int pagePathDepth;

    public MemoryPeak(String pageName, long maxMb, long usedMb, int type, int pagePathId) {
        this.pageName = pageName;
        this.maxMb = maxMb;
        this.usedMb = usedMb;
        this.type = type;
        this.pagePathId = pagePathId;
    }

    public int getPagePathDepth() {
        return pagePathDepth;
    }

    public void setPagePathDepth(int pagePathDepth) {
        this.pagePathDepth = pagePathDepth;
    }

    @Override
    public String toString() {
        return "MemoryPeak{" + pageName + ", type=" + type + ", " + usedMb + "/" + maxMb + " MB}";
    }
}
