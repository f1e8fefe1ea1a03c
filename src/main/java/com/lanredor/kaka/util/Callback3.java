/*
 * Callback that receives three values of types T, P and P2.
 */
package com.lanredor.kaka.util;

public interface Callback3<T, P, P2> {
    void onCall(T t, P p, P2 p2);
}
