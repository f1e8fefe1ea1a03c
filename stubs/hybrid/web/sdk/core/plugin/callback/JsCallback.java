// Stand-in for part of the hybrid web SDK (hybrid.web.sdk) of the MK web kit, which no registry serves.
package hybrid.web.sdk.core.plugin.callback;

/**
 * The answer channel handed to a JsHandler.
 */
public interface JsCallback {
}
