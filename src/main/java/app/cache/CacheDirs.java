package app.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.web.capture.DownloadSettings;

/**
 * Where the web kit keeps its files: the page cache under the app's cache directory, offline
 * packages and their backups, archives, temporary and log files under its files directory.
 */
public final class CacheDirs {
    private CacheDirs() {
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // The result of mkdirs is not used: the path comes back either way, and only getBackupDir
        // checks it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File root() {
        // DownloadSettings.context must be set before any files-directory getter runs.
        return dir(DownloadSettings.context.getFilesDir(), "mk");
    }

    public static File dirFor(Context context) {
        return dir(context.getCacheDir(), "mk_cache");
    }

    public static File cacheDir() {
        // Unlike the others, returns null rather than failing when no context is set yet.
        return DownloadSettings.context == null ? null : dirFor(DownloadSettings.context);
    }

    public static File getBaseDir() {
        return dir(root(), "offline");
    }

    public static File getBackupDir() throws IOException {
        File dir = dir(root(), "backup");
        // Also fails when a plain file already holds the name.
        if (!dir.isDirectory()) {
            throw new IOException("cannot make " + dir);
        }
        return dir;
    }

    public static File getArchiveDir() {
        return dir(root(), "archive");
    }

    public static File getTempDir() {
        return dir(root(), "temp");
    }

    public static File getLogDir() {
        return dir(root(), "log");
    }
}
