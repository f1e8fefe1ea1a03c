/*
 * Decides whether a URL's host is on a third-party list, which is loaded into a static set on the
 * first call. A host matches when it equals or contains any listed entry.
 */
package app.webview;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.web.kit.core.util.UrlUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class ThirdPartyChecker {
    public static Set<String> thirdPartyHosts = new HashSet<String>();
    public static boolean loaded = false;

    public static boolean isThirdParty(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        final String host = UrlUtils.getHost(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // Runs only once, since loaded is set even when parsing fails, so a bad config is never
        // retried.
        if (!loaded) {
            String strThirdParty = "[]";
            try {
                MDLog.d("MK---WebView", "3rdParty config: " + strThirdParty);
                JSONArray hosts = new JSONArray(strThirdParty);
                for (int i = 0; i < hosts.length(); ++i) {
                    // Empty entries are skipped because an empty string would be contained in
                    // every host.
                    if (!TextUtils.isEmpty(hosts.optString(i))) {
                        thirdPartyHosts.add(hosts.optString(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            loaded = true;
        }

        if (thirdPartyHosts.contains(host)) {
            return true;
        }

        // Substring match: a listed example.com also matches cdn.example.com, or any host
        // containing that text anywhere.
        for (String thirdPartyHost : thirdPartyHosts) {
            if (host.contains(thirdPartyHost)) {
                return true;
            }
        }
        return false;
    }
}
