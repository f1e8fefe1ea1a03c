package com.lanredor.kaka;

/**
 * A screen part with a lifecycle that work can be tied to: an Act or a Frag.
 */
public interface LifecycleProvider {
}
