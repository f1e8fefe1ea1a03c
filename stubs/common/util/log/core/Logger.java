// Stand-in for the vendor base logging library (common.util.log.core), not on a registry: writes to logcat.
// Messages with arguments are printf-style formats.
package common.util.log.core;

import android.util.Log;

import java.util.IllegalFormatException;

public final class Logger {
    private Logger() {
    }

    public static void print(String tag, Throwable throwable, String format, Object... args) {
        String message;
        try {
            message = args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        } catch (IllegalFormatException e) {
            message = String.valueOf(format);
        }
        if (throwable != null) {
            Log.w(tag, message, throwable);
        } else {
            Log.i(tag, message);
        }
    }
}
