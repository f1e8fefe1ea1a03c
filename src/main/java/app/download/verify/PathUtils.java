package app.download.verify;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import lib.lazyload.LazyUtils;

/**
 * Paths a page passes: a local path, or a resource of its package written
 * "mkres://KEY/relative/path" (a file under the package's resource directory).
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static boolean isResourceUrl(String path) {
        return path != null && path.startsWith("mkres://");
    }

    public static String resolvePath(String url) {
        Uri uri = Uri.parse(url);
        String key = uri.getHost();
        String relative = uri.getPath();
        File dir = LazyUtils.getResourceDir(key, null);
        // With no path, the resource directory itself is returned.
        return TextUtils.isEmpty(relative) ? dir.getAbsolutePath() : new File(dir, relative).getAbsolutePath();
    }

    public static File fileOf(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(isResourceUrl(path) ? resolvePath(path) : path);
    }
}
