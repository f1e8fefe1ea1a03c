/*
 * Sits in the HTTP chain and, for requests addressed by hostname, sends each attempt to the
 * address Referee currently ranks first, rewriting the URL when that address differs from the
 * hostname. After each attempt it reports the outcome back to Referee, which reorders the list, so
 * a retry can go to a different address. Requests whose host is already an IP address pass
 * straight through.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.CrashLog;
import com.mm.rifle.http.HttpsUtil;
import com.mm.rifle.http.Interceptor;
import com.mm.rifle.http.Request;
import com.mm.rifle.http.Response;

import java.io.IOException;
import java.net.URL;

public class RefereeInterceptor implements Interceptor {

    /**
     * The loop runs from 0 to MAX_RETRY inclusive, so there are at most three attempts.
     */
    public final static int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        URL refUrl = request.getHttpUrl();
        String urlStr = refUrl.toString();
        final String originHost = refUrl.getHost();

        if (HttpsUtil.isIPHost(originHost)) {
            return chain.proceed(request);
        }

        Response response = null;
        IOException exception = null;
        for (int i = 0; i <= MAX_RETRY; i++) {
            String hostIp = Referee.get().getUsableHost(originHost);
            Request newRequest = request;
            if (!TextUtils.isEmpty(hostIp)) {
                if (!TextUtils.equals(originHost, hostIp)) {
                    // String.replace swaps every occurrence of the hostname in the URL string,
                    // including any in the path or query.
                    String replacedUrl = urlStr.replace(originHost, hostIp);
                    newRequest = request.newBuilder().urlString(replacedUrl).build();
                    CrashLog.d("request replaced url : %s ", replacedUrl);
                } else {
                    CrashLog.d("request origin url : %s", urlStr);
                }
            } else {
                CrashLog.d("request origin url : %s", urlStr);
                // With no candidate address, the hostname itself is what gets reported to Referee.
                hostIp = originHost;
            }
            response = null;
            try {
                response = chain.proceed(newRequest);
                exception = null;
            } catch (IOException e) {
                exception = e;
                CrashLog.printErrStackTrace(e);
            }
            // No response or a status of 500 or above demotes the address, and a 2xx status
            // promotes it; other codes such as 404 leave the order unchanged, but the loop still
            // retries unless isSuccessful() is true.
            if (response == null) {
                Referee.get().failed(originHost, hostIp);
            } else {
                int code = response.getCode();
                if (code >= 500) {
                    Referee.get().failed(originHost, hostIp);
                } else if (code >= 200 && code <= 299) {
                    Referee.get().success(originHost, hostIp);
                }
            }
            if (exception == null && response != null && response.isSuccessful()) {
                break;
            }
        }
        // After the last attempt, its IOException is rethrown if it failed that way; otherwise its
        // response is returned, even when that response is not successful.
        if (exception != null) {
            throw exception;
        }
        return response;
    }
}
