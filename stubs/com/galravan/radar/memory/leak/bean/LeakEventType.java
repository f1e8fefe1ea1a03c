// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: what leaked.
package com.galravan.radar.memory.leak.bean;

public enum LeakEventType {
    ACTIVITY, FRAGMENT, OBJECT
}
