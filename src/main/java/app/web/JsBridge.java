/*
 * Object whose annotated methods a web page's JavaScript can call. The constructor sets trusted
 * only when the page URL's host matches one of two fixed domains. While trusted is false, each
 * exposed method returns an empty string or does nothing.
 */
package app.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.AddSessionId2CookiesInterceptor;
import com.lanredor.kaka.network.User;

import app.util3.AppLog;
import app.util3.ImageUtil;
import app.core.nav.GotoUtil;
import app.util6.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;


import org.json.JSONObject;

public final class JsBridge {
    public boolean trusted = false;

    public JsBridge(String url) {
        try {
            URL u = new URL(url);
            String host = u.getHost();
            if (isHostInDomain(host, "appsite.example") || isHostInDomain(host, "partnersite.example")) {
                trusted = true;
            }
        } catch (MalformedURLException e) {
            // A malformed URL is logged and leaves trusted false.
            AppLog.logException(e);
        }
    }

    /**
     * Matches the domain itself or any subdomain: the host must equal the domain or end with a dot
     * followed by it. A host that only ends in the same letters does not match, and a null host
     * never matches.
     */
    private static boolean isHostInDomain(String host, String domain) {
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    @JavascriptInterface
    public final String getAppInfo() {
        if (!trusted) {
            return "";
        }
        JSONObject obj = new JSONObject();
        // A failed put is logged, and the JSON built so far is still returned.
        try {
            User user = App.instance.getUser();
            obj.put("userAgent", AddSessionId2CookiesInterceptor.getUserAgent());
            obj.put("uid", user.getUid());
            obj.put("platform", "Android");
            obj.put("version", 214);
        } catch (Exception e) {
            AppLog.logException(e);
        }
        String result = obj.toString();
        return result;
    }

    @JavascriptInterface
    public final void goto_(String s) {
        if (!trusted) return;
        if (StringUtils.isEmpty(s)) return;
        try {
            // Expects a JSON object with a string "goto" and an optional boolean "close". A
            // missing "goto" throws and is logged, and nothing happens without a live current
            // activity.
            JSONObject obj = new JSONObject(s);
            boolean close = obj.optBoolean("close");
            final Activity activity = App.instance.activityLifecycleCallbacks.currentActivity;
            if (activity != null && !activity.isDestroyed()) {
                GotoUtil.decodeAndNavigate(obj.getString("goto"));
                // The current activity is finished only after navigation has been started.
                if (close) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }

    }

    @JavascriptInterface
    public final void saveImageWithURL(String url) {
        if (!trusted) return;
        if (StringUtils.isEmpty(url)) return;
        ImageUtil.saveImageAsync(url);
    }

    @JavascriptInterface
    public final String getCredential() {
        if (!trusted) {
            return "";
        }
        JSONObject obj = new JSONObject();
        // On failure this returns an empty JSON object rather than an empty string.
        try {
            obj.put( "token", App.instance.getUser().getSession() );
        } catch (Exception e) {
            AppLog.logException(e);
        }
        String result = obj.toString();
        return result;
    }
}
