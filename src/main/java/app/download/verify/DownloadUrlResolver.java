package app.download.verify;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The offline package a page belongs to: its URL's "_bid" parameter, or "" for a plain page.
 */
public final class DownloadUrlResolver {
    private DownloadUrlResolver() {
    }

    public static String resolve(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A URL that fails to parse also gives "", so callers never get null.
        try {
            String bid = Uri.parse(url).getQueryParameter("_bid");
            return bid == null ? "" : bid;
        } catch (Exception e) {
            return "";
        }
    }
}
