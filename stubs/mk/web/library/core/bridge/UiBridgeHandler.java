// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.bridge;

import app.bridge.BaseBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * The kit's handler type for the "ui" namespace.
 */
public abstract class UiBridgeHandler extends BaseBridgeHandler {
    public UiBridgeHandler(MKWebView webView) {
        super(webView);
    }
}
