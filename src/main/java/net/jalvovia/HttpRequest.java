/*
 * Describes one call for HttpClient.execute: URL, method, optional body, headers, per-request
 * timeouts in seconds and a certificate stream. Instances come only from the nested Builder, which
 * rejects a null or empty URL. The constructor copies the builder's headers into a new map and
 * starts the timeouts at zero and the certificate stream at null. Those starting values let
 * execute reuse its shared client; callers change them through the public fields.
 */
package net.jalvovia;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public final class HttpRequest { // 代表一个请求
    @NonNull
    public String url;

    public long writeTimeoutSec;
    public long readTimeoutSec;
    public long connectTimeoutSec;
    public InputStream certificateStream;

    @NonNull
    public String method;

    public Map<String, String> headers;

    public RequestBody body;

    private HttpRequest(Builder builder) { // 使用内部类Builder构造HttpRequest
        this.url = builder.url;
        this.headers = new HashMap();
        this.certificateStream = null;
        this.connectTimeoutSec = 0;
        this.readTimeoutSec = 0;
        this.writeTimeoutSec = 0;
        this.method = builder.method;
        this.body = builder.body;
        this.headers.putAll(builder.headers);
    }

    /**
     * A null map is skipped, and entries with null values are left out because OkHttp's addHeader
     * does not accept a null value.
     */
    public final void addHeaders(Request.Builder requestBuilder, Map<String, String> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value != null) {
                    requestBuilder.addHeader(key, value); // 阅读okhttpRequest.Builder设计成其内部自带一个Headers.Builder，先砸其中添加header字段
                }
            }
        }
    }

    public static final class Builder {
        public String url;

        /**
         * Defaults to GET, so a builder given only a URL produces a GET with no body.
         */
        public String method = "GET";

        public Map<String, String> headers = new HashMap<>();

        public RequestBody body;

        public Builder() {
        }

        @NonNull
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() { // 构造出request，未设置url时抛出异常
            if (TextUtils.isEmpty(this.url)) {
                throw new RuntimeException("please set url for your request");
            } else {
                return new HttpRequest(this);
            }
        }

        @NonNull
        public Builder asGet() {
            // Clears any body, since OkHttp's Request.Builder refuses a body on GET.
            if (HttpMethod.requiresRequestBody("GET")) {
                throw new IllegalArgumentException("method " + "GET" + " must have a request body.");
            } else {
                this.method = "GET";
                this.body = null;
                return this;
            }
        }
    }
}
