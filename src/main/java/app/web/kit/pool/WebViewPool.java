package app.web.kit.pool;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Web views made ahead of time, for the next page to take.
 */
public final class WebViewPool {
    /**
     * Copy-on-write, so takers can iterate while views are added. The AtomicReference lets the
     * whole list be swapped.
     */
    public static final AtomicReference<CopyOnWriteArrayList<MKWebView>> recycleViews =
            new AtomicReference<>(new CopyOnWriteArrayList<>());

    private WebViewPool() {
    }
}
