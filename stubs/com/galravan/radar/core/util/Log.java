// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: its logger; lines go to the app's
// ILog when one is set, else to logcat.
package com.galravan.radar.core.util;

import com.galravan.radar.core.ILog;

public final class Log {
    private static final String TAG = "Radar";
    public static volatile ILog logImpl;
    private static volatile boolean debugEnabled;

    private Log() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    static void write(int priority, String msg) {
        ILog impl = logImpl;
        if (impl != null) {
            impl.log(priority, TAG, msg);
        } else {
            android.util.Log.println(priority, TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            write(android.util.Log.DEBUG, msg);
        }
    }

    public static void info(String msg) {
        write(android.util.Log.INFO, msg);
    }

    public static void error(Throwable t) {
        write(android.util.Log.ERROR, android.util.Log.getStackTraceString(t));
    }
}
