// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.page;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Told of a page's loading.
 */
public interface MKHelper {
    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
}
