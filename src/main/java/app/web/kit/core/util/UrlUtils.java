/*
 * Gives a URL's host through Android's Uri parser, or null when it has none or parsing throws.
 */
package app.web.kit.core.util;

import android.net.Uri;

/**
 * URL parts.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String getHost(String url) {
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
