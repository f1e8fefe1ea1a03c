package app.bridge;

import org.json.JSONObject;

import mk.web.library.core.bridge.StorageBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;
import thread.TaskRunner;

/**
 * The "storage" bridge: clearCache removes the page cache entry named "name", or the whole cache
 * when no name is given.
 */
public class BridgeHandler extends StorageBridgeHandler {

    public BridgeHandler(MKWebView webView) {
        super(webView);
    }

    @Override
    public boolean handle(String namespace, String method, JSONObject params) throws Exception {
        if ("clearCache".equals(method)) {
            // The cache is cleared on TaskRunner, off the calling thread; true is returned at
            // once, before it finishes.
            TaskRunner.submit(new ClearCacheTask(this, params.optString("name")));
            return true;
        }
        // Any other method is declined.
        return false;
    }
}
