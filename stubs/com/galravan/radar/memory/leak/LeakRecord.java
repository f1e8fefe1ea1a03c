// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: a leak as the kit records it.
package com.galravan.radar.memory.leak;

import com.galravan.radar.memory.leakcanary.HeapSnapshot;

public class LeakRecord {
    private HeapSnapshot snapshot;
    private String trace;
    private String pageName;

    public void setSnapshot(HeapSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        return "LeakRecord{page=" + pageName + ", trace=" + trace + "}";
    }
}
