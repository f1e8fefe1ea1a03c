// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: its printf-style logger.
package com.galravan.radar.core.util;

public final class Log2 {
    private Log2() {
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void log(String format, Object... args) {
        Log.write(android.util.Log.DEBUG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.write(android.util.Log.INFO, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.write(android.util.Log.WARN, format(format, args));
    }

    public static void error(String msg) {
        Log.write(android.util.Log.ERROR, msg);
    }

    public static void error(Throwable t) {
        Log.error(t);
    }
}
