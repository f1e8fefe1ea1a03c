// Stand-in for China Telecom's one-click login SDK (cn.com.chinatelecom.account), a vendor jar not on a
// registry: the JS bridge of its login web page, which hands the pre-login code to the page or a callback.
package cn.com.chinatelecom.account.api;

import android.webkit.WebView;

public class CtAccountJsBridge {
    /** Receives the pre-login result when there is no web page. */
    public interface Callback {
        void onResult(String result);
    }

    public WebView mWebView;
    public Callback callback;

    public CtAccountJsBridge(WebView webView, Callback callback) {
        this.mWebView = webView;
        this.callback = callback;
    }
}
