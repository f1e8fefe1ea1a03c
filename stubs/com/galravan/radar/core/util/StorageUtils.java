// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: its folders.
package com.galravan.radar.core.util;

import com.galravan.radar.core.Radar;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getRootDir() {
        File dir = new File(Radar.getContext().getFilesDir(), "radar");
        dir.mkdirs();
        return dir;
    }

    public static File getAnrDir() {
        File dir = new File(getRootDir(), "anr");
        dir.mkdirs();
        return dir;
    }
}
