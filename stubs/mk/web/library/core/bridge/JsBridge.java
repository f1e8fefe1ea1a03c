// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.bridge;

import app.bridge.BaseBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A bridge the default handler asks in turn for calls no namespace handler took.
 */
public abstract class JsBridge extends BaseBridgeHandler {
    public JsBridge(MKWebView webView) {
        super(webView);
    }
}
