// Stand-in for Walle's payload reader (com.meituan.android.walle), not on a registry: an immutable pair.
package com.meituan.android.walle;

public final class Pair<A, B> {
    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    public A getFirst() {
        return first;
    }
}
