/*
 * Looks up a local file path for a URL in a static LRU cache keyed by CacheKeyUtil.toKey(url). It
 * returns the path only while that file exists and is non-empty; otherwise it returns null.
 */
package app.zoom.matrix;

import android.util.LruCache;

import app.util3.CacheKeyUtil;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class UrlProxy {
    public static final UrlProxy INSTANCE = null;
    /**
     * Android LruCache holding at most 300 entries by default size counting; the least recently
     * used entries are evicted first.
     */
    public static final LruCache<String, String> pathCache = new LruCache<>(300);

    public static final String getCachedPath(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        String path = pathCache.get(CacheKeyUtil.toKey(url));
        if (path != null) {
            File file = new File(path);
            // Only a non-empty file on disk counts as cached
            if (file.exists() && file.length() > 0L) {
                return path;
            }
        }
        // Entries whose file is gone or empty stay in the cache but yield null.
        return null;
    }
}
