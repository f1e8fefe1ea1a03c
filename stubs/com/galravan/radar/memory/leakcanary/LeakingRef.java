// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: one object on a leak's reference path.
package com.galravan.radar.memory.leakcanary;

public class LeakingRef {
    public String name;

    public LeakingRef(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
