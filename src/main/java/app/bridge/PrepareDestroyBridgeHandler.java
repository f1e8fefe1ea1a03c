package app.bridge;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import org.json.JSONObject;

import app.util3.ThreadDispatcher;

/**
 * 分发并处理 prepare / destroy 事件的 bridge handler
 *
 */
public class PrepareDestroyBridgeHandler extends BaseBridgeHandler {
    /**
     * construct method
     *
     * @param parent webview
     */
    public PrepareDestroyBridgeHandler(MKWebView parent) {
        super(parent);
    }

    @Override
    public boolean handle(String namespace, String method, JSONObject params) throws Exception {
        // Posts the event to the main thread, where a web view can be made, so the caller never
        // waits; true means the method was taken, false lets another handler try it.
        switch (method) {
            case "prepare":
                ThreadDispatcher.mainHandler.post(new CreateWebViewTask(this, params));
                return true;
            case "destroy":
                ThreadDispatcher.mainHandler.post(new DestroyWebViewTask(this, params));
                return true;
            // Any other method name is left unhandled here.
            default:
                return false;
        }
    }
}
