// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: file helpers.
package com.galravan.radar.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean writeString(File file, String text, boolean append) {
        try (Writer writer = new FileWriter(file, append)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            Log.error(e);
            return false;
        }
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Folder of saved leak reports. */
    public static File getDumpDir() {
        File dir = new File(StorageUtils.getRootDir(), "leak");
        dir.mkdirs();
        return dir;
    }
}
