// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.base.client;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import mk.web.library.core.page.MKHelper;

/**
 * The web view's load listener; by default it passes the page's loading on to its helper.
 */
public class MKWebLoadListenerAdapter {
    public MKHelper mkHelper;

    public MKWebLoadListenerAdapter(MKHelper mkHelper) {
        this.mkHelper = mkHelper;
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (mkHelper != null) {
            mkHelper.onPageStarted(webView, url, favicon);
        }
    }

    public void onPageFinished(WebView webView, String url) {
        if (mkHelper != null) {
            mkHelper.onPageFinished(webView, url);
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (mkHelper != null) {
            mkHelper.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    public void onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
    }
}
