/*
 * Generic task that returns a value and may throw any Exception.
 */
package com.lanredor.kaka.util;

public interface Callable<V> {
    V call() throws Exception;
}
