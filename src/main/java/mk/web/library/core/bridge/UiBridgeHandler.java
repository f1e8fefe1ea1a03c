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
