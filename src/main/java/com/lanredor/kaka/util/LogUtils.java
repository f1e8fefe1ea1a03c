/*
 * Logging front end whose public methods never write anything: every overload taking a tag has an
 * empty body, and each tagless overload only forwards to one of those when DEBUG is set. DEBUG is
 * a public static flag set by setDebugable, so the forwarding can be switched on without producing
 * output.
 */
package com.lanredor.kaka.util;

public class LogUtils {
    public static final String TAG = "LogUtils";
    /**
     * Read on every call, not cached; false until setDebugable(true) is called.
     */
    public static boolean DEBUG;

    public static void setDebugable(boolean debug) {
        DEBUG = debug;
    }

    public static void logError(Throwable t) {
        logError(t, null);
    }

    public static void logError(Throwable t, String msg) {
        if (DEBUG) {
            // The message is prefixed with logError:, and a null msg appears as the text null.
            e("putong", "logError:" + msg, t);
        }
    }

    // The tag-based overloads below intentionally do nothing.
    public static void d(String tag, String msg, Throwable tr) {
    }

    public static void d(String msg, Throwable tr) {
        if (DEBUG) {
            // Forwards to the empty tagged overload with TAG, so nothing is output even when DEBUG
            // is true.
            d(TAG, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
    }

    public static void d(String msg) {
        if (DEBUG) {
            d(TAG, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
    }

    public static void e(String msg, Throwable tr) {
        if (DEBUG) {
            e(TAG, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String msg) {
        if (DEBUG) {
            e(TAG, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
    }

    public static void i(String msg, Throwable tr) {
        if (DEBUG) {
            i(TAG, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String msg) {
        if (DEBUG) {
            i(TAG, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
    }

    public static void v(String msg, Throwable tr) {
        if (DEBUG) {
            v(TAG, msg, tr);
        }
    }

    public static void v(String tag, String msg) {
    }

    public static void v(String msg) {
        if (DEBUG) {
            v(TAG, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String msg) {
        if (DEBUG) {
            w(TAG, msg);
        }
    }

    public static void w(String tag, Throwable throwable) {
    }

    public static void w(Throwable throwable) {
        if (DEBUG) {
            w(TAG, throwable);
        }
    }

}
