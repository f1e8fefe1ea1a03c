/*
 * File helpers for a depth-first recursive delete, a delete by path that tolerates null, and the
 * choice of cache directory.
 */
package app.util3;

import android.os.Environment;

import java.io.File;

public class FileUtils2 {
    public static void deleteRecursively(File file) {
        File[] list = file.listFiles();
        // listFiles gives null for a plain file, so the recursion ends there.
        if (list != null)
            for (File f : list) deleteRecursively(f);
        file.delete();
    }

    public static boolean deleteFile(String path) {
        if(path == null) {
            return false;
        } else {
            return new File(path).delete();
        }
    }

    public static File getCacheDir2() {
        File f;
        // The external cache is used only when external storage is mounted.
        if("mounted".equals(Environment.getExternalStorageState()))
            f = AppHolder.getApplication().getExternalCacheDir();
        else
            f = AppHolder.getApplication().getCacheDir();
        return f;
    }
}
