/*
 * Handles a bridge request to preload a page: given a "url" and a "callback" in the params, it
 * creates a detached MKWebView for that url unless WebViewCache already holds one. The new view is
 * recorded in the cache's url-to-view, view-to-url and parent-to-children maps. Its parent is the
 * host's current web view, which lets DestroyWebViewTask later find the owner and notify it. Once
 * the url check passes, the callback receives status 0 whether or not a new view was made.
 */
package app.bridge;

import android.text.TextUtils;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.web.capture.DownloadSettings;
import app.web.capture.JsonBuilder;
import app.webkit.UserAgentProvider;
import app.webcache.WebViewCache;

public class CreateWebViewTask implements Runnable {

    private final PrepareDestroyBridgeHandler host;
    private final JSONObject params;

    public CreateWebViewTask(PrepareDestroyBridgeHandler host, JSONObject params) {
        this.host = host;
        this.params = params;
    }

    @Override
    public void run() {
        // Without a live host web view nothing is preloaded and no callback is sent; the same
        // holds for an empty url below.
        final MKWebView webView = this.host.webView;
        if (webView == null || webView.isReleased()) {
            return;
        }
        String url = params.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String callback = this.params.optString("callback");
        MKWebView parent = this.host.webView;
        if (!TextUtils.isEmpty(url)) {
            WebViewCache cache = WebViewCache.getInstance();
            boolean cached;
            // Every read and write of the cache maps synchronizes on the singleton, as
            // DestroyWebViewTask does.
            synchronized (cache) {
                cached = cache.viewsByUrl.containsKey(url);
            }
            if (!cached) {
                // preload the page in a detached web view owned by the current one
                MKWebView preloadView = new MKWebView(DownloadSettings.context);
                UserAgentProvider provider = DownloadSettings.userAgentProvider;
                preloadView.setWebUserAgent(provider != null ? provider.getUserAgent() : null);
                preloadView.loadUrl(url);
                WebViewCache target = WebViewCache.getInstance();
                synchronized (target) {
                    target.viewsByUrl.put(url, preloadView);
                    target.urlsByView.put(preloadView, url);
                    ArrayList<MKWebView> children = target.childrenByParent.get(parent);
                    if (children == null) {
                        children = new ArrayList<>();
                        target.childrenByParent.put(parent, children);
                    }
                    children.add(preloadView);
                }
            }
        }

        String result = JsonBuilder.build(
                new String[]{"status"},
                new Object[]{0}).toString();
        this.host.respond(callback, result);

    }

}
