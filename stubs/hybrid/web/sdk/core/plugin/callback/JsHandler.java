// Stand-in for part of the hybrid web SDK (hybrid.web.sdk) of the MK web kit, which no registry serves.
package hybrid.web.sdk.core.plugin.callback;

/**
 * Handles one page request and answers through the callback.
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
