/*
 * Writes debug-level log lines only if the debug switch was on when this class loaded; otherwise
 * it returns 0 without logging.
 */
package util.timing;

import android.util.Log;

import util.config.DebugConfig;

public class DebugLog {
    public static final boolean debugFlag = DebugConfig.instance.enabled;
    public static final boolean debugEnabled = debugFlag;

    public static int debug(String TAG, String message) {
        if (debugFlag) {
            return Log.d(TAG, message);
        }
        return 0;
    }
}
