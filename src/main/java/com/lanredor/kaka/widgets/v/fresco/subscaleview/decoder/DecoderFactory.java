/*
 * Generic factory producing a T; make may throw reflective instantiation exceptions.
 */
package com.lanredor.kaka.widgets.v.fresco.subscaleview.decoder;

public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
