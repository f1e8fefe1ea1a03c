package app.util4;

import java.io.File;

/**
 * Removes a file, or everything inside a directory (the directory itself stays).
 */
public final class FileCleaner {
    private FileCleaner() {
    }

    public static void clean(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Each child goes through FileUtils.delete, so subdirectories go with their
                    // contents. The top directory itself stays.
                    FileUtils.delete(child);
                }
            }
        } else {
            file.delete();
        }
    }
}
