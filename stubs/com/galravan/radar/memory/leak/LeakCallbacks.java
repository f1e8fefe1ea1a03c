// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: told of a found leak.
package com.galravan.radar.memory.leak;

import com.galravan.radar.memory.leak.bean.LeakEvent;
import com.galravan.radar.memory.leakcanary.HeapSnapshot;

public final class LeakCallbacks {
    private LeakCallbacks() {
    }

    public interface Callback {
        void onLeak(HeapSnapshot snapshot, LeakEvent leakEvent);
    }
}
