// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: its logger, writing to logcat (printf-style messages).
package com.talvetra.resdownloader.log;

import android.util.Log;

public final class MLog {
    private MLog() {
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void printErrStackTrace(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
