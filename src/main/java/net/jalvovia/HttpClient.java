/*
 * Builds one OkHttpClient from a Builder's timeouts, redirect and retry flags, Dns, interceptors
 * and event listeners, then runs requests synchronously through execute. execute first checks that
 * a network is available. It reuses the shared client unless the HttpRequest sets a positive
 * timeout or a certificate stream, in which case it derives a one-off client. Headers come from
 * headerProvider, then defaultHeaders, then the request itself. Only 2xx responses come back,
 * wrapped in an HttpResponse the caller must close; any other status closes the response and
 * throws HttpStatusException with the code.
 */
package net.jalvovia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.TrustManagers;
import app.util4.NetworkUtils;

import net.zalrorix.DefaultEventListener;
import net.zalrorix.DnsResolver;
import net.jalvovia.error.HttpStatusException;
import net.jalvovia.error.NetworkNotFoundException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    @NonNull
    public final OkHttpClient okHttpClient;
    /**
     * Set on the shared client, and carried into the clients that execute derives through
     * newBuilder, so every call reports to the builder's listeners.
     */
    public final CompositeEventListener eventListener = new CompositeEventListener();
    /**
     * The Dns used for host lookups; the Builder defaults it to a new DnsResolver.
     */
    public final Dns cookieJar;
    public final boolean followRedirects;
    public final boolean retryOnConnectionFailure;
    /**
     * In milliseconds; the constructor passes these with TimeUnit.MILLISECONDS.
     */
    public final int connectTimeoutMs;
    public final int writeTimeoutMs;
    public final int readTimeoutMs;
    /**
     * When non-empty, execute copies these over the provider's map, so they win for any header
     * name both supply.
     */
    @Nullable
    public final Map<String, String> defaultHeaders = null;
    /**
     * Read on every execute. The constructor leaves it null, so it only takes effect if assigned
     * after the client is built.
     */
    @Nullable
    public HeaderProvider headerProvider = null;
    /**
     * Added to OkHttp in this order as application interceptors, so the first entry runs outermost
     * on every call.
     */
    public final List<Interceptor> interceptors;

    public HttpClient(Builder builder) {
        this.interceptors = okhttp3.internal.Util.immutableList(builder.interceptors);
        // The Builder's DefaultEventListener comes first, so it receives each event before any
        // listener added later.
        this.eventListener.listeners.addAll(builder.eventListeners);
        this.cookieJar = builder.cookieJar;
        this.followRedirects = builder.followRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.writeTimeoutMs = builder.writeTimeoutMs;
        this.readTimeoutMs = builder.readTimeoutMs;
        this.headerProvider = null;
        // A null entry fails here with IllegalStateException, before any OkHttpClient is built.
        if (this.interceptors.contains(null)) {
            throw new IllegalStateException("Null interceptor: " + this.interceptors);
        } else {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            // With the Builder defaults this gives a 5000 ms connect timeout and 10000 ms write
            // and read timeouts.
            httpBuilder.connectTimeout((long) this.connectTimeoutMs, TimeUnit.MILLISECONDS);
            httpBuilder.writeTimeout((long) this.writeTimeoutMs, TimeUnit.MILLISECONDS);
            httpBuilder.readTimeout((long) this.readTimeoutMs, TimeUnit.MILLISECONDS);
            // Set through the builder's followRedirects and retryOnConnectionFailure setters.
            httpBuilder.followRedirects(this.followRedirects);
            httpBuilder.retryOnConnectionFailure(this.retryOnConnectionFailure);
            httpBuilder.dns(this.cookieJar);
            httpBuilder.eventListener(this.eventListener);

            for(Interceptor interceptor : this.interceptors) { // 如果有拦截器
                httpBuilder.addInterceptor(interceptor); // 添加拦截器至okhttp中
            }
            this.okHttpClient = httpBuilder.build();
        }
    }

    public HttpResponse execute(final HttpRequest request) throws Exception {
        if (!NetworkUtils.isNetworkAvailable()) {
            throw new NetworkNotFoundException();
        } else {
            OkHttpClient client;
            // Any positive per-request timeout, or a certificate stream, forces a derived client.
            // Example: readTimeoutSec = 15 with the other two at zero gives a 15-second read
            // timeout, while connect and write keep the shared 5000 ms and 10000 ms.
            if (request.writeTimeoutSec <= 0L && request.readTimeoutSec <= 0L && request.connectTimeoutSec <= 0L && request.certificateStream == null) {
                client = this.okHttpClient;
            } else {
                OkHttpClient k = this.okHttpClient;
                if (k == null) {
                    throw null;
                }

                // newBuilder keeps the shared client's settings, interceptors, connection pool and
                // dispatcher, so only the overrides below differ.
                OkHttpClient.Builder _builder = k.newBuilder();
                if (request.connectTimeoutSec > 0L) {
                    _builder.connectTimeout((long)request.connectTimeoutSec, TimeUnit.SECONDS);
                }

                if (request.readTimeoutSec > 0L) { // 设置了request的某个超时
                    _builder.readTimeout((long)request.readTimeoutSec, TimeUnit.SECONDS);
                }

                if (request.writeTimeoutSec > 0L) {
                    _builder.writeTimeout((long)request.writeTimeoutSec, TimeUnit.SECONDS);
                }

                // Builds a TLS context around the X509TrustManager that TrustManagers makes from
                // the stream. Null key managers and a null random source let the platform defaults
                // apply. A GeneralSecurityException is rethrown as a RuntimeException.
                if (request.certificateStream != null) {

                    javax.net.ssl.SSLContext sslContext;
                    javax.net.ssl.TrustManager[] trustManagerArray;
                    javax.net.ssl.X509TrustManager trustManager;
                    try {
                        trustManager = TrustManagers.createTrustManager(request.certificateStream);
                        trustManagerArray = new javax.net.ssl.TrustManager[]{trustManager};
                        sslContext = javax.net.ssl.SSLContext.getInstance("TLS");
                        sslContext.init((javax.net.ssl.KeyManager[]) null, trustManagerArray, (java.security.SecureRandom) null);
                    } catch (GeneralSecurityException ex) {
                        throw new RuntimeException(ex);
                    }

                    SSLSocketFactory sf = sslContext.getSocketFactory();
                    X509TrustManager trustManager2 = trustManager;

                    Object[] p = new Object[]{sf, trustManager2};
                    // The factory and its trust manager are passed together, as OkHttp's
                    // two-argument sslSocketFactory requires.
                    _builder.sslSocketFactory((SSLSocketFactory) p[0], (X509TrustManager) p[1]);
                }

                client = _builder.build();
            }


            // 设置请求头 header
            Map<String, String> httpHeaders2 = null;
            // The provider's map is used as returned; defaultHeaders are then written into that
            // same map.
            if (this.headerProvider != null) {
                httpHeaders2 = this.headerProvider.getHeaders(request.url, request.method);
            }

            if (this.defaultHeaders != null && this.defaultHeaders.size() > 0) {
                if (httpHeaders2 == null) {
                    httpHeaders2 = new HashMap<>();
                }

                httpHeaders2.putAll(this.defaultHeaders);
            }

            // net.jalvovia.Builder
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(request.url);
            // addHeader appends rather than replaces, so a name found in both the merged map and
            // request.headers is sent twice, merged values first.
            request.addHeaders(requestBuilder, httpHeaders2);
            request.addHeaders(requestBuilder, request.headers);
            requestBuilder.method(request.method, request.body);
            Request okRequest = requestBuilder.build();

            Call call = client.newCall(okRequest); // 将请求封装成一个Call任务
            Response response = call.execute(); // 执行请求，并拿到返回结果
            int code = response.code();
            // Example: 204 returns a response, while 304 or 404 closes it and throws
            // HttpStatusException with that code.
            if (code >= 200 && code <= 299) {
                return new HttpResponse(response);
            } else {
                // The caller never receives this response, so closing it here releases its
                // connection.
                response.close();
                throw new HttpStatusException(code);
            }
        }
    }

    /**
     * Collects settings for HttpClient; each build() makes a new HttpClient with its own
     * OkHttpClient from the current values.
     */
    public static final class Builder {
        public final List<Interceptor> interceptors = new ArrayList();
        public List<EventListener> eventListeners = new ArrayList(1);
        public Dns cookieJar;
        public boolean followRedirects;
        public boolean retryOnConnectionFailure;
        public int connectTimeoutMs;
        public int writeTimeoutMs;
        public int readTimeoutMs;

        public Builder() {
            this.cookieJar = new DnsResolver();
            this.followRedirects = true;
            this.retryOnConnectionFailure = true;
            this.connectTimeoutMs = 5000;
            this.writeTimeoutMs = 10000;
            this.readTimeoutMs = 10000;
            // Every builder starts with a DefaultEventListener in its list; listeners added
            // afterwards follow it.
            this.eventListeners.add(new DefaultEventListener());
        }

        public Builder setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
