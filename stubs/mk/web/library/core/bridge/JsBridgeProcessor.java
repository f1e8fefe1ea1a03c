// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.bridge;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.bridge.BaseBridgeHandler;
import app.bridge.BridgeHandler;
import app.bridge.DownloadBridgeHandler;
import app.bridge.FileBridgeHandler;
import app.bridge.PrepareDestroyBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Dispatches a page's bridge call by name: first to the handler registered for the bridge's
 * namespace, then, if that one does not take the call, to the default handler and its bridges.
 * The kit's own handlers are registered when the web view is made.
 */
public class JsBridgeProcessor {
    public final MKWebView webView;
    public final Map<String, BaseBridgeHandler> registeredHandlers = new ConcurrentHashMap<>();
    public DefaultBridgeHandler defaultHandler;

    public JsBridgeProcessor(MKWebView webView) {
        this.webView = webView;
        registeredHandlers.put("media", new FileBridgeHandler(webView));
        registeredHandlers.put("offline", new DownloadBridgeHandler(webView));
        registeredHandlers.put("storage", new BridgeHandler(webView));
        registeredHandlers.put("webview", new PrepareDestroyBridgeHandler(webView));
    }

    /**
     * Returns whether some handler took the call; a handler that throws counts as not taking it.
     */
    public boolean process(String namespace, String method, JSONObject params) {
        if (TextUtils.isEmpty(method)) {
            return false;
        }
        if (params == null) {
            params = new JSONObject();
        }
        try {
            BaseBridgeHandler handler = namespace == null ? null : registeredHandlers.get(namespace);
            if (handler != null && handler.handle(namespace, method, params)) {
                return true;
            }
            return defaultHandler != null && defaultHandler.handle(namespace, method, params);
        } catch (Exception e) {
            MDLog.printErrStackTrace("JsBridgeProcessor", e);
            return false;
        }
    }
}
