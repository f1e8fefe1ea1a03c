/*
 * Empty subclass exposing MetricsUtil's inherited members in this package, adding nothing.
 */
package com.lanredor.kaka.widgets.v.utils;

import com.lanredor.kaka.util.MetricsUtil;

@SuppressWarnings("unused")
public class Metrics extends MetricsUtil {
}
