/*
 * Sends data over HTTP through the shared requester in HttpRequesterHolder, either as a posted
 * byte body or as one uploaded file. Both paths replace the given URL with the runtime URL from
 * RequestConfigHolder.MK_LOG_REQUEST when that config exists and its URL is non-empty. Failures
 * are caught and logged, not thrown.
 */
package app.webkit;

import android.text.TextUtils;

import app.channel.RequestClient;
import app.http2.HttpRequesterHolder;
import app.request.RequestConfig;
import app.request.RequestConfigHolder;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.util.Map;

public final class UrlRequestClient implements RequestClient {
    @Override
    public String post(String url, Map<String, String> header, byte[] postData) {
        String realUrl = url;

        // Stays null if the request throws, so callers get null instead of an exception.
        String output = null;
        try {
            // A configured runtime URL overrides the requested one
            if (RequestConfigHolder.MK_LOG_REQUEST != null && !TextUtils.isEmpty(RequestConfigHolder.MK_LOG_REQUEST.runtimeUrl)) {
                realUrl = RequestConfigHolder.MK_LOG_REQUEST.runtimeUrl;
            }
            output = HttpRequesterHolder.getInstance().getRequester().postBytes(realUrl, header, postData);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MULog", e);
        }
        return output;
    }

    @Override
    public boolean upload(String url, Map<String, String> header, File file) {
        // Same override rule as post: a null config or an empty runtimeUrl keeps the caller's URL.
        RequestConfig cfg = RequestConfigHolder.MK_LOG_REQUEST;
        if (cfg != null && !TextUtils.isEmpty(cfg.runtimeUrl)) {
            url = RequestConfigHolder.MK_LOG_REQUEST.runtimeUrl;
        }
        try {
            HttpRequesterHolder.getInstance().getRequester().upload(url, null, new File[]{file}, null, header);
            // True only means that upload returned without throwing.
            return true;
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MULog", e);
        }
        return false;
    }
}
