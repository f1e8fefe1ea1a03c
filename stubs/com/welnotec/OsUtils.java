// Stand-in for its platform checks of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no registry
// serves.
package com.welnotec;

public final class OsUtils {
    private OsUtils() {
    }

    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        return os != null && os.toLowerCase().startsWith("windows");
    }

    /** Whether models must be loaded synchronously first; this stand-in has no such engine. */
    public static boolean maceSyncLoading() {
        return false;
    }
}
