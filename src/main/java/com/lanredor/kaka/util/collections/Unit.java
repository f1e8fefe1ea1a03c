package com.lanredor.kaka.util.collections;

/**
 * The single value a subject emits when only the event matters.
 */
public enum Unit {
    /**
     * A single constant, so every emission is the same value.
     */
    UNIT
}
