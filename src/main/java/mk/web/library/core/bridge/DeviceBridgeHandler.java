package mk.web.library.core.bridge;

import app.bridge.BaseBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * The kit's handler type for the "device" namespace.
 */
public abstract class DeviceBridgeHandler extends BaseBridgeHandler {
    public DeviceBridgeHandler(MKWebView webView) {
        super(webView);
    }
}
