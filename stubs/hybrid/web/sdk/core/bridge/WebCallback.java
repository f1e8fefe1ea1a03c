// Stand-in for part of the hybrid web SDK (hybrid.web.sdk) of the MK web kit, which no registry serves.
package hybrid.web.sdk.core.bridge;

import hybrid.web.sdk.core.plugin.callback.JsCallback;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Where a handler's answer goes: the page's callback function on the web view, with the call id.
 */
public class WebCallback implements JsCallback {
    public final String cid;
    public final String callbackId;
    public final MKWebView target;

    public WebCallback(String cid, String callbackId, MKWebView target) {
        this.cid = cid;
        this.callbackId = callbackId;
        this.target = target;
    }
}
