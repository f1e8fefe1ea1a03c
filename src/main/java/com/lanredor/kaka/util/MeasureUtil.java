package com.lanredor.kaka.util;

/**
 * Measuring helpers; the widgets package exposes them as Measure.
 */
public class MeasureUtil {
}
