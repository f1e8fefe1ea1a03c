package app.util3;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WebView user agent can be read for the request headers.
 */
public class BrowserHelper {

    /**
     * Gives fallback without a context; otherwise true only when the device has a WebView, since
     * reading its user agent needs one.
     */
    public static boolean shouldSendBrowserUa(Context context, boolean fallback) {
        if (context == null) {
            return fallback;
        }
        // Once a context is given, fallback is ignored and only the WebView feature decides.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
