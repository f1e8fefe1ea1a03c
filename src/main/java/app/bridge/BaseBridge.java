/*
 * Adapts JsBridge to the app's bridges. The library's handle call is forwarded unchanged to the
 * subclass's handleCall, and sendResult answers a page callback through respond.
 */
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import mk.web.library.core.bridge.JsBridge;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * An app bridge: handleCall gets the page's module, method and params.
 */
public abstract class BaseBridge extends JsBridge {
    /**
     * The same web view that was passed to the JsBridge constructor.
     */
    public final MKWebView webViewHelper;

    public BaseBridge(MKWebView webView) {
        super(webView);
        this.webViewHelper = webView;
    }

    public abstract boolean handleCall(String module, String method, JSONObject params) throws JSONException;

    @Override
    public boolean handle(String namespace, String method, JSONObject params) throws Exception {
        return handleCall(namespace, method, params);
    }

    public void sendResult(String callback, String result) {
        respond(callback, result);
    }
}
