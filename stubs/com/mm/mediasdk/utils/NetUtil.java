// Stand-in for the network-state helper of the vendor media/recorder SDK ("mediasdk"), which no registry serves:
// the listeners registered for network changes.
package com.mm.mediasdk.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetUtil {
    public interface NetStateListener {
    }

    public static final List<NetStateListener> listeners = new CopyOnWriteArrayList<>();

    private NetUtil() {
    }
}
