/*
 * OkHttp interceptor that checks successful responses for a server-side session-expired signal and
 * logs the user out when it finds one. It proceeds with the request and leaves non-2xx responses
 * and URLs in ignoredApi untouched. Otherwise it reads the body and parses it as ResponseShell. On
 * a nonzero ec with the fixed em message, it tracks an event, shows the message on the main thread
 * and calls logout. Because reading consumes the body, every inspected response is rebuilt with a
 * fresh body.
 */
package com.lanredor.kaka.network;

import android.text.TextUtils;

import com.lanredor.kaka.App;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import app.core.nav.GotoUtil;
import app.util3.ThreadDispatcher;
import app.util3.ToastUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

public class SessionExpiredInterceptor implements Interceptor {

    public final HashSet<String> ignoredApi = new HashSet<>();

    public Gson gson;

    public SessionExpiredInterceptor() {
        gson = new Gson();
    }

    private boolean isLoginIgnored(String url) {
        String realUrl = url.replace(NetServices.server(), "");
        return ignoredApi.contains(realUrl);
    }

    public void addIgnoredApis(Set<String> ignoredApis) {
        ignoredApi.addAll(ignoredApis);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = ((RealInterceptorChain) chain).request();

        Response shell = ((RealInterceptorChain) chain).proceed(request);
        int ec = shell.code();

        if (ec < 200 || ec >= 300) {
            return shell;
        }

        if(isLoginIgnored(((RealInterceptorChain)chain).request().url().toString())) {
            return shell;
        } else {
            // the body can only be read once, so keep the bytes for the fallback
            byte[] bodyBytes = null;
            try {
                // An empty body makes fromJson return null, so getEc throws a NullPointerException
                // and the catch below rebuilds the response from the raw bytes.
                bodyBytes = shell.body().bytes();
                String shellStr = new String(bodyBytes);
                ResponseShell shell1 = gson.fromJson(shellStr, ResponseShell.class);
                if (shell1.getEc() != 0 && TextUtils.equals("需要登录", shell1.getEm())) {
                    AbstractGrowingIO.getInstance().track("SessionExpiredInterceptor_logout");
                    // The toast is posted to the main handler because intercept runs on an OkHttp
                    // worker thread.
                    ThreadDispatcher.mainHandler.post(() -> ToastUtils.showToast(shell1.getEm()));
                    GotoUtil.logout(App.instance.activityLifecycleCallbacks.currentActivity);
                }
                Response.Builder build = shell.newBuilder();
                // The new body is encoded from shellStr, which new String decoded with the
                // platform default charset.
                ResponseBody body = ResponseBody.create(shell.body().contentType(), shellStr);
                build.body(body);
                return build.build();
            } catch (Exception e) {
                // When bytes() itself failed, its original error is passed on.
                if (bodyBytes == null) {
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
                Response.Builder build = shell.newBuilder();
                // Reuses the bytes already read.
                ResponseBody body = ResponseBody.create(shell.body().contentType(), bodyBytes);
                build.body(body);
                return build.build();
            }
        }

    }

}
