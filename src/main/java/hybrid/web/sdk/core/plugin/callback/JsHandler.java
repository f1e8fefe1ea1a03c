package hybrid.web.sdk.core.plugin.callback;

/**
 * Handles one page request and answers through the callback.
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
