package app.url;

import android.text.TextUtils;

import com.lanredor.kaka.network.NetServices;

/**
 * A URL a page gives: absolute as it is, otherwise a path on the app's server.
 */
public final class UrlResolver {
    private UrlResolver() {
    }

    public static String resolve(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String server = NetServices.server();
        if (server.endsWith("/") && url.startsWith("/")) {
            return server + url.substring(1);
        }
        return server.endsWith("/") || url.startsWith("/") ? server + url : server + "/" + url;
    }
}
