/*
 * Writes debug lines and exceptions to logcat, every one under the single TAG.
 */
package app.log2;

import android.util.Log;

/**
 * Console (logcat) logging under one tag.
 */
public class ConsoleLog {
    public static final String TAG = "kaka";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
