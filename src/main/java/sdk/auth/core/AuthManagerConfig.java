/*
 * Carries the credentials, endpoint fields, timeout and context for an auth manager. Builder.build
 * checks that appId is non-empty, that context is set and that timeout is positive, and only then
 * copies every field into a new config.
 */
package sdk.auth.core;

import android.content.Context;
import android.text.TextUtils;

public class AuthManagerConfig {
    public String appId;
    public String appKey;
    public String appSecret;
    public String packageName;
    public String serverUrl;
    public String signature;
    public String sourceName;
    /**
     * 超时时长，ms
     */
    public int timeout;

    public boolean debugEnabled;
    public Context context;

    public AuthManagerConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.packageName = builder.packageName;
        this.serverUrl = builder.serverUrl;
        this.signature = builder.signature;
        this.sourceName = builder.sourceName;
        this.timeout = builder.timeout;
        this.debugEnabled = builder.debugEnabled;
        // Keeps the application context of the builder's context. Through build(), the null check
        // there ensures a context is present.
        this.context = builder.context.getApplicationContext();

    }

    public static final class Builder {
        public String appId;
        public String appKey;
        public String appSecret;
        public String packageName;
        public String signature;
        public String serverUrl;
        public String sourceName;
        /**
         * A default of 8000 ms applies when the caller sets nothing, and build rejects zero or
         * negative values.
         */
        public int timeout = 8000;
        public boolean debugEnabled;
        public Context context;

        public AuthManagerConfig build() {
            if (TextUtils.isEmpty(this.appId)) {
                throw new IllegalStateException("appId must't be null");
            }
            if (this.context == null) {
                throw new IllegalStateException("context must't be null");
            }
            if (this.timeout <= 0) {
                throw new IllegalStateException("timeout error:" + this.timeout);
            }
            return new AuthManagerConfig(this);
        }
    }
}
