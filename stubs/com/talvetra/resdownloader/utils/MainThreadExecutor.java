// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: runs callbacks on the main thread.
package com.talvetra.resdownloader.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
