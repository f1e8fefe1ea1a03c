package lib.lazyload;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheDirs;
import app.download.verify.resource.GameResource;

/**
 * Where the resources a page loads later are kept: under the offline directory, in "res/KEY",
 * then in the resource's folder.
 */
public final class LazyUtils {
    private LazyUtils() {
    }

    /**
     * The last path segment of url, or null.
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Parsing may throw on malformed input; any failure yields null, the same as an empty
            // url.
            return Uri.parse(url).getLastPathSegment();
        } catch (Exception e) {
            return null;
        }
    }

    public static File getResourceDir(String key, String folder) {
        // A null key becomes an empty child name, which resolves to the res directory itself.
        File dir = new File(new File(CacheDirs.getBaseDir(), "res"), key == null ? "" : key);
        if (!TextUtils.isEmpty(folder)) {
            dir = new File(dir, folder);
        }
        // Made on the first lookup; the File is returned whether or not mkdirs succeeded.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The names of the files already in the resource's folder.
     */
    public static List<String> findNames(String key, GameResource resource) {
        File[] files = getResourceDir(key, resource != null ? resource.prefix : null).listFiles();
        List<String> names = new ArrayList<>();
        // listFiles gives null when the directory is missing or unreadable; the result is then an
        // empty list.
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }
}
