// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: told of each leak check.
package com.galravan.radar.memory.leak;

public final class WatchListeners {
    private WatchListeners() {
    }

    public interface Listener {
        /** Returns true to give up watching the object. */
        boolean onCheck(int count, boolean leaked);

        void onFinish();
    }
}
