// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.cache;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.web.kit.pool.WebViewPool;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * The pool of ready web views a new page takes from, and how long a pooled view stays usable.
 */
public final class MKCachePoolManager {
    public static final MKCachePoolManager INSTANCE = new MKCachePoolManager();

    public static final AtomicReference<CopyOnWriteArrayList<MKWebView>> webViewPool = WebViewPool.recycleViews;

    /** Milliseconds a pooled view may wait; 0 until read from the settings. */
    public static long cacheTimeout;

    /** Uptime when the pool was last filled. */
    public static long lastCacheTime;

    private MKCachePoolManager() {
    }
}
