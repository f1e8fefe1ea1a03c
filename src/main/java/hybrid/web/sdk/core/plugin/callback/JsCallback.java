package hybrid.web.sdk.core.plugin.callback;

/**
 * The answer channel handed to a JsHandler.
 */
public interface JsCallback {
}
