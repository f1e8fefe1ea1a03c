package com.lanredor.kaka.util;

import java.io.File;

import app.util.process.AppProcessUtils;

/**
 * The app's cache folder and new temporary files in it.
 */
public class Fu {

    public static File getCacheDir() {
        return AppProcessUtils.appContext.getCacheDir();
    }

    /**
     * A new, not yet existing file in the cache folder whose name starts with prefix.
     */
    public static File temp(String prefix) {
        File dir = getCacheDir();
        dir.mkdirs();
        // Milliseconds plus nanoTime mod 100000 make two names in the same millisecond unlikely to
        // clash. The file itself is not created.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + System.nanoTime() % 100000);
    }
}
