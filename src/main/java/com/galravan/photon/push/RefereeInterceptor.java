package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.HttpsUtil;

import java.io.IOException;

import n.e0;
import n.g0;
import n.k0.h.g_2;
import n.x;
import n.y;

/**
 * OkHttp interceptor that rewrites a hostname request to the preferred IP from Referee and reports
 * each outcome so the host ordering adapts.
 */
public class RefereeInterceptor implements y {

    public final static int MAX_RETRY = 2;

    @Override
    public g0 intercept(y.a chain) throws IOException {
        e0 request = ((g_2) chain).e;
        x url = request.a_4;
        String strUrl = url.i;
        String host = url.d;
        // A literal IP address needs no substitution and is passed through once.
        if (HttpsUtil.isIPHost(host)) {
            g_2 requestRealChain = (g_2) chain;
            return requestRealChain.b(request, requestRealChain.b, requestRealChain.c);
        } else {
            int tryCount = 0;
            IOException exception;
            g0 resp;
            do {
                // the preferred host may change after each attempt, so it is picked again
                String usableIp;
                usableIp = Referee.getInstance().getUsableHost(host);

                e0 usableRequest = buildUsableRequest(host, usableIp, strUrl, request);
                // After building the request, an empty choice is mapped to the host so failure
                // reports target the host name entry.
                if (TextUtils.isEmpty(usableIp)) {
                    usableIp = host;
                }

                exception = null;
                resp = null;
                try {
                    g_2 requestRealChain = (g_2) chain;
                    resp = requestRealChain.b(usableRequest, requestRealChain.b, requestRealChain.c);
                } catch (IOException e) {
                    exception = e;
                    MDLog.printErrStackTrace("MoPush-API", e);
                }

                if (resp != null && exception == null) {
                    int code = resp.c;
                    // Status codes 300-399 are neither success nor failure for the ordering.
                    if (code >= 400) {
                        Referee.getInstance().failed(host, usableIp);
                    } else if (code >= 200 && code <= 299) {
                        Referee.getInstance().success(host, usableIp);
                    }
                } else {
                    Referee.getInstance().failed(host, usableIp);
                }

            } while ((exception != null || !resp.n()) && tryCount++ < MAX_RETRY);
            if (exception != null) {
                throw exception;
            } else {
                return resp;
            }
        }
    }

    private e0 buildUsableRequest(String host, String usableIp, String strUrl, e0 request) {
        String replacedUrl;
        if (!TextUtils.isEmpty(usableIp)) {
            if (!TextUtils.equals(host, usableIp)) {
                // Replaces every occurrence of the host text in the URL, including in the path or
                // query.
                replacedUrl = strUrl.replace(host, usableIp);
                e0.a builder = new e0.a(request);
                builder.f(replacedUrl);
                e0 usableRequest = builder.a();
                MDLog.d("MoPush-REFEREE", "request replaced url : %s ", replacedUrl);
                return usableRequest;
            } else {
                MDLog.d("MoPush-REFEREE", "request origin url : %s", strUrl);
                return request;
            }
        } else {
            MDLog.d("MoPush-REFEREE", "request origin url : %s", strUrl);
            return request;
        }
    }
}
