/*
 * Callback that receives two values of types T and P.
 */
package com.lanredor.kaka.util;

public interface Callback2<T, P> {
    void onCall(T t, P p);
}
