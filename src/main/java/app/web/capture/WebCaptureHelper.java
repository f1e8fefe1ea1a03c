package app.web.capture;

import java.io.File;

import app.cache.CacheDirs;
import app.util4.DigestUtil;

/**
 * Captures of pages kept in the web kit's cache: one file per page URL and capture type.
 */
public final class WebCaptureHelper {
    private WebCaptureHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The cache file of url's capture of the given type, or null without a cache directory.
         */
        public static File getCacheFile(String url, String type) {
            File dir = CacheDirs.cacheDir();
            // The file name is the URL's 32-digit MD5 hex with type appended as given. A null url
            // gives the prefix "null".
            return dir == null ? null : new File(dir, DigestUtil.stringMd5(url) + type);
        }
    }
}
