// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: argument checks.
package com.galravan.radar.memory.leak;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
