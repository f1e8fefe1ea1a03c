package com.lanredor.kaka.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for paths, external storage, stream copies and folder removal.
 */
public class FileUtil {

    /**
     * The plain file path of a path or a file:// uri.
     */
    public static String path(String path) {
        // Null passes through, and other schemes come back unchanged.
        if (path != null && path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path;
    }

    public static boolean externalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Copies in to out to its end and closes both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            // The copy uses 8 KB chunks. Only -1 ends it; a read of 0 bytes simply loops again.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            // The nested finally closes out even when closing in throws.
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    /**
     * Deletes a folder with everything in it, or a single file.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles is null for a plain file or an unreadable folder; then only delete is tried.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // The result of delete is ignored, so a folder that kept a child stays.
        dir.delete();
    }
}
