package app.util4;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the web kit's offline packages.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes a file or a directory with all it holds.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // Runs after the children are deleted, because a directory only deletes once it is empty.
        // It returns false if any child remained.
        return file.delete();
    }

    /**
     * Does the same as delete, so it also accepts a plain file.
     */
    public static boolean deleteDir(File dir) {
        return delete(dir);
    }

    /**
     * The file's text (UTF-8), or null when it is missing.
     */
    public static String readText(File file) throws IOException {
        // A directory counts as missing too, so it gives null rather than an error.
        if (file == null || !file.isFile()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
