// Stand-in for the internal logger of the vendor crash-reporting SDK "Rifle" (not served): writes
// to logcat under the tag "Rifle", formatting the message with its arguments.
package com.mm.rifle;

import android.util.Log;

public class CrashLog {
    private static final String TAG = "Rifle";

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void printErrStackTrace(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
