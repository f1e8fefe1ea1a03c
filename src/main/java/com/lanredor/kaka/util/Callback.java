/*
 * Callback that receives a single value of type T.
 */
package com.lanredor.kaka.util;

public interface Callback<T> {

    void onCall(T t);
}
