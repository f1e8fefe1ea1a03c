package app.webcache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Web views a page had made ahead for the pages it will open: by URL, and by the page that owns
 * them. Callers lock the instance.
 */
public final class WebViewCache {
    private static final WebViewCache instance = new WebViewCache();

    /**
     * These are plain HashMaps, so every access must hold the instance lock, as cleanUp does.
     */
    public final Map<String, MKWebView> viewsByUrl = new HashMap<>();
    public final Map<MKWebView, String> urlsByView = new HashMap<>();
    public final Map<MKWebView, ArrayList<MKWebView>> childrenByParent = new HashMap<>();

    private WebViewCache() {
    }

    public static WebViewCache getInstance() {
        return instance;
    }

    /**
     * Forgets owners that no longer hold any view.
     */
    public synchronized void cleanUp() {
        // Removes through the iterator. Removing through the map during the loop would throw
        // ConcurrentModificationException.
        Iterator<Map.Entry<MKWebView, ArrayList<MKWebView>>> it = childrenByParent.entrySet().iterator();
        while (it.hasNext()) {
            ArrayList<MKWebView> children = it.next().getValue();
            // A null list and an empty list both count as holding no views.
            if (children == null || children.isEmpty()) {
                it.remove();
            }
        }
    }
}
