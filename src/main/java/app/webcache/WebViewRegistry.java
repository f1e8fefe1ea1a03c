package app.webcache;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * The URLs each page has open in views of its own.
 */
public final class WebViewRegistry {
    private static final WebViewRegistry instance = new WebViewRegistry();

    /**
     * The map is concurrent, but the lists inside it are plain ArrayLists. Changes to a list need
     * their own locking.
     */
    public final ConcurrentHashMap<MKWebView, ArrayList<String>> urlsByParent = new ConcurrentHashMap<>();

    private WebViewRegistry() {
    }

    public static WebViewRegistry getInstance() {
        return instance;
    }
}
