package app.bridge;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A handler of page bridge calls, registered with the web view's bridge processor. handle returns
 * whether it took the call; respond answers the page's callback.
 */
public abstract class BaseBridgeHandler {
    /**
     * Public and not final, so it can be swapped or cleared; getContext and respond read it once
     * and cope with null.
     */
    public MKWebView webView;

    public BaseBridgeHandler(MKWebView webView) {
        this.webView = webView;
    }

    public abstract boolean handle(String namespace, String method, JSONObject params) throws Exception;

    public Context getContext() {
        MKWebView view = this.webView;
        return view != null ? view.getContext() : null;
    }

    public void respond(String callback, String result) {
        MKWebView view = this.webView;
        if (view != null) {
            // With no web view the answer is dropped silently, so handlers may still respond after
            // the page is gone.
            view.insertCallback(callback, result);
        }
    }

    /**
     * Returns whether this handler consumed the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The lifecycle hooks do nothing by default; override only those a handler needs.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
