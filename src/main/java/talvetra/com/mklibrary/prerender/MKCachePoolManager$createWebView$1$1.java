/*
 * Handles a lost renderer for a pooled web view. When the render process is gone, it empties the
 * shared list of recycled views, destroys the affected view if it is still live, and submits a
 * statistics event tagged with the captured view's bid and whether the app is in the foreground.
 * Any exception is logged rather than thrown.
 */
package talvetra.com.mklibrary.prerender;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galravan.mdlog.MDLog;
import com.google.android.material.shape.MaterialShapeUtils;

import lib.common.stat.event.StatEvent;

import app.web.capture.DownloadSettings;
import app.web.kit.pool.WebViewPool;
import lib.common.stat.event.param.EventParam;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Ref;

public final class MKCachePoolManager$createWebView$1$1 extends WebViewClient {
    /**
     * Holder for the view under creation, read only to tag the event.
     */
    public final Ref.ObjectRef<MKWebView> $mkWebView;

    public MKCachePoolManager$createWebView$1$1(Ref.ObjectRef<MKWebView> objectRef) {
        this.$mkWebView = objectRef;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            CopyOnWriteArrayList<MKWebView> list = WebViewPool.recycleViews.get();
            if (list != null) {
                list.clear();
            }
            // Views that are not MKWebView, or are already destroyed, are not destroyed again.
            MKWebView mKWebView = view instanceof MKWebView ? (MKWebView) view : null;
            if (mKWebView != null && !mKWebView.isDestroyed()) {
                mKWebView.onDestroy();
            }
            MKWebView element = this.$mkWebView.element;
            StatEvent event = StatEvent.create("momo-web");
            event.bid = element.getBid();
            event.action = "recycle_reload_cache";
            event.addParam(new EventParam("is_foreground", DownloadSettings.isForeground()));
            event.submit();
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MKCachePoolManager", e);
        }
        // Returning true tells WebView the loss was handled, so the app process is not killed.
        return true;
    }
}
