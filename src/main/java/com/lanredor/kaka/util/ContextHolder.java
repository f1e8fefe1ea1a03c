package com.lanredor.kaka.util;

import android.content.Context;

import app.util.process.AppProcessUtils;

/**
 * The application context, as App sets it at start.
 */
public class ContextHolder {
    public static Context context() {
        // Reads appContext on every call, so it reflects whatever was set last.
        return AppProcessUtils.appContext;
    }
}
