// Stand-in for part of the hybrid web SDK (hybrid.web.sdk) of the MK web kit, which no registry serves.
package hybrid.web.sdk.core.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import mk.web.library.core.bridge.JsBridge;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A bridge of the hybrid SDK: handleJsCall gets the page's bridge name, action and params.
 */
public abstract class WebBridge extends JsBridge {

    public WebBridge(MKWebView webView) {
        super(webView);
    }

    public abstract boolean handleJsCall(String bridgeName, String action, JSONObject params) throws JSONException;

    @Override
    public boolean handle(String namespace, String method, JSONObject params) throws Exception {
        return handleJsCall(namespace, method, params);
    }
}
