/*
 * Empty subclass exposing MeasureUtil's inherited members in this package, adding nothing.
 */
package com.lanredor.kaka.widgets.v.utils;

import com.lanredor.kaka.util.MeasureUtil;

@SuppressWarnings("unused")
public class Measure extends MeasureUtil {
}
