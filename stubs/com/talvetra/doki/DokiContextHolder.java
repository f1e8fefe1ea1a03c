// Stand-in for the vendor Doki media SDK (com.talvetra.doki), not on a registry: holds the application context
// (taken from the running process).
package com.talvetra.doki;

import android.content.Context;

public final class DokiContextHolder {
    private static Context appContext;

    private DokiContextHolder() {
    }

    public static Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }
}
