// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: resource file places.
package com.talvetra.resdownloader;

import com.talvetra.resdownloader.manager.ModelResourceManager;

import java.io.File;

public final class DynamicResourceFileUtil {
    private DynamicResourceFileUtil() {
    }

    public static File getDownloadFile(DynamicResourceItem item) {
        File root = ModelResourceManager.getInstance().getRootDir();
        return new File(new File(root, "download"), item.getName());
    }

    /** Deletes a file or a whole folder; true when nothing is left there. */
    public static boolean deleteFileOrDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDir(child);
            }
        }
        return file.delete();
    }
}
