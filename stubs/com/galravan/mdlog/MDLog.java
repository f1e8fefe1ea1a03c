// Stand-in for the vendor MDLog logger (com.galravan.mdlog), not on a registry: writes to logcat.
// Messages with arguments are printf-style formats.
package com.galravan.mdlog;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Writes printf-style messages to logcat; a format that fails against its arguments is logged raw,
 * with each argument appended after a space.
 */
public final class MDLog {
    private MDLog() {
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        if (args != null && args.length == 1 && args[0] instanceof Throwable) {
            Log.e(tag, String.valueOf(format), (Throwable) args[0]);
        } else {
            Log.e(tag, format(format, args));
        }
    }

    public static void printErrStackTrace(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void printErrStackTrace(String tag, Throwable throwable, String format, Object... args) {
        Log.e(tag, format(format, args), throwable);
    }
}
