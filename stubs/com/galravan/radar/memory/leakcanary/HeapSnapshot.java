// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: the leaking reference path found.
package com.galravan.radar.memory.leakcanary;

import java.util.ArrayList;
import java.util.List;

public class HeapSnapshot {
    public List<LeakingRef> leakingRefs;

    public HeapSnapshot(List<LeakingRef> leakingRefs) {
        this.leakingRefs = new ArrayList<>(leakingRefs);
    }
}
