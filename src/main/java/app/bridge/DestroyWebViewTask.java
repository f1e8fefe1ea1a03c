/*
 * Tears down a preloaded web view by url, undoing what CreateWebViewTask records. Under the
 * WebViewCache lock it removes the view from both url maps and from the owner's children list,
 * then destroys the view outside the lock. When an owner was found, it gets a "view:destroy"
 * document event carrying the url. The url is also dropped from that owner's WebViewRegistry list,
 * and registry owners left with an empty or null list are removed. No callback is sent.
 */
package app.bridge;

import android.text.TextUtils;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.webcache.WebViewCache;
import app.webcache.WebViewRegistry;

public class DestroyWebViewTask implements Runnable {

    private final JSONObject params;

    public DestroyWebViewTask(PrepareDestroyBridgeHandler host, JSONObject params) {
        this.params = params;
    }

    @Override
    public void run() {
        String url = this.params.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewRegistry registry = WebViewRegistry.getInstance();
        MKWebView parent = null;
        if (!TextUtils.isEmpty(url)) {
            WebViewCache cache = WebViewCache.getInstance();
            MKWebView removed;
            synchronized (cache) {
                removed = cache.viewsByUrl.remove(url);
                if (removed != null) {
                    cache.urlsByView.remove(removed);
                    for (MKWebView owner : cache.childrenByParent.keySet()) {
                        ArrayList<MKWebView> children = cache.childrenByParent.get(owner);
                        // children.remove returns true only for the list that held the view, which
                        // identifies the owner; the loop stops there, so one list at most is
                        // changed.
                        if (children != null && !children.isEmpty() && children.remove(removed)) {
                            parent = owner;
                            break;
                        }
                    }
                    cache.cleanUp();
                }
            }
            if (removed != null) {
                removed.onDestroy();
                if (parent != null) {
                    JSONObject event = new JSONObject();
                    try {
                        event.putOpt("url", url);
                    } catch (JSONException ignored) {
                    }
                    parent.fireDocumentEvent("view:destroy", event.toString(), parent.getUrl());
                    ArrayList<String> urls = registry.urlsByParent.get(parent);
                    if (urls != null) {
                        urls.remove(url);
                    }
                    // drop owners that no longer hold any url
                    ArrayList<MKWebView> emptyOwners = new ArrayList<>();
                    for (MKWebView owner : registry.urlsByParent.keySet()) {
                        ArrayList<String> ownerUrls = registry.urlsByParent.get(owner);
                        if (ownerUrls != null && !ownerUrls.isEmpty()) {
                            continue;
                        }
                        emptyOwners.add(owner);
                    }
                    // Owners are removed in this separate loop so the map is not changed while its
                    // key set is being iterated above.
                    int size = emptyOwners.size();
                    for (int i = 0; i < size; i++) {
                        registry.urlsByParent.remove(emptyOwners.get(i));
                    }
                }
            }
        }
    }

}
