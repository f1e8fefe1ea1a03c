/*
 * OkHttp interceptor that sends requests for named hosts to the entry Referee currently prefers
 * and retries on failure. Requests whose host is already an IP pass through unchanged. Otherwise
 * each attempt asks Referee for the head of the host's list, rewrites the URL, proceeds, and
 * reports the outcome through success or failed so the next attempt may pick a different entry.
 * After the last attempt the last exception is rethrown, or the last response returned.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.HttpsUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class RefereeInterceptor implements Interceptor {

    /**
     * With tryCount++ < MAX_RETRY the loop runs at most three times: the check passes for tryCount
     * 0 and 1 and fails at 2.
     */
    public final static int MAX_RETRY = 2;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast gives access to the four-argument proceed, which passes on the chain's existing
        // stream allocation, stream and connection.
        Request request = ((RealInterceptorChain) chain).request();
        HttpUrl url = request.url();
        String strUrl = url.toString();
        String host = url.host();
        if (HttpsUtil.isIPHost(host)) {
            RealInterceptorChain requestRealChain = (RealInterceptorChain) chain;
            return requestRealChain.proceed(request, requestRealChain.streamAllocation(), requestRealChain.httpStream(), (okhttp3.internal.connection.RealConnection) requestRealChain.connection());
        } else {
            int tryCount = 0;
            IOException exception;
            Response resp = null;
            // Repeats while an attempt threw or returned a non-2xx response and retries remain.
            do {
                // the preferred host may change after each attempt, so it is picked again
                String usableIp;
                usableIp = Referee.getInstance().getUsableHost(host);

                Request usableRequest = buildUsableRequest(host, usableIp, strUrl, request);
                // With no cached list the name itself is used, only so that success and failed
                // have an entry to report.
                if (TextUtils.isEmpty(usableIp)) {
                    usableIp = host;
                }

                exception = null;
                // The previous attempt's response is closed before retrying so its connection is
                // released.
                if (resp != null) {
                    resp.close();
                }
                resp = null;
                try {
                    RealInterceptorChain requestRealChain = (RealInterceptorChain) chain;
                    resp = requestRealChain.proceed(usableRequest, requestRealChain.streamAllocation(), requestRealChain.httpStream(), (okhttp3.internal.connection.RealConnection) requestRealChain.connection());
                } catch (IOException e) {
                    exception = e;
                    MDLog.printErrStackTrace("MoPush-API", e);
                }

                if (resp != null && exception == null) {
                    int code = resp.code();
                    // 4xx and 5xx count as failures; 1xx and 3xx responses are reported neither
                    // way.
                    if (code >= 400) {
                        Referee.getInstance().failed(host, usableIp);
                    } else if (code >= 200 && code <= 299) {
                        Referee.getInstance().success(host, usableIp);
                    }
                } else {
                    Referee.getInstance().failed(host, usableIp);
                }

            } while ((exception != null || !resp.isSuccessful()) && tryCount++ < MAX_RETRY);
            // Reached once retries are exhausted or an attempt succeeded; an exception from the
            // last attempt wins over any earlier response.
            if (exception != null) {
                throw exception;
            } else {
                return resp;
            }
        }
    }

    private Request buildUsableRequest(String host, String usableIp, String strUrl, Request request) {
        String replacedUrl;
        if (!TextUtils.isEmpty(usableIp)) {
            if (!TextUtils.equals(host, usableIp)) {
                replacedUrl = strUrl.replace(host, usableIp);
                Request.Builder builder = request.newBuilder();
                builder.url(replacedUrl);
                Request usableRequest = builder.build();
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
