package com.lanredor.kaka.util;

import com.lanredor.kaka.BuildConfig;

/**
 * Build flags the utilities check: whether this is a debug build.
 */
public class UtilSDk {
    /**
     * Both flags mirror BuildConfig.DEBUG and are fixed at compile time.
     */
    public static final boolean DEBUG_BUILD = BuildConfig.DEBUG;
    public static final boolean DEBUG = BuildConfig.DEBUG;
}
