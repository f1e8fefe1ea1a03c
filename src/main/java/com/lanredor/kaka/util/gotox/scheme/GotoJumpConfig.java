/*
 * Holds the inputs of one jump: a URI, a JSON parameter object, a MainPageJumpType and a CallBack.
 * Instances can only be made through Builder, because the constructor is private, and the class
 * has no setters. Builder supplies defaults, so the getters return non-null values unless a caller
 * passed null to a builder method.
 */
package com.lanredor.kaka.util.gotox.scheme;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public class GotoJumpConfig {

    private String uri;
    private JSONObject gotoParameter;

    private MainPageJumpType mainPageJumpType;
    private CallBack callBack;

    private GotoJumpConfig(String uri,
                           JSONObject gotoParameter,
                           MainPageJumpType mainPageJumpType,
                           CallBack callBack) {
        this.uri = uri;
        this.gotoParameter = gotoParameter;
        this.mainPageJumpType = mainPageJumpType;
        this.callBack = callBack;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public JSONObject getGotoParameter() {
        return gotoParameter;
    }

    public MainPageJumpType getMainPageJumpType() {
        return mainPageJumpType;
    }

    public String getUri() {
        return uri;
    }

    public static class Builder {
        /**
         * May be null or empty; BaseGotoHandler rejects such a config before any parsing, because
         * TextUtils.isEmpty treats null as empty.
         */
        private final String uri;
        private JSONObject gotoParameter = new JSONObject();
        private MainPageJumpType mainPageJumpType = MainPageJumpType.ALWAYS_NOT;
        /**
         * No-op default, so callers such as NativeHandlerWrapper can call
         * getCallBack().onSchemaHandleOver without checking for null.
         */
        private CallBack callBack = Builder::ignoreCallback;

        public Builder(final String uri) {
            this.uri = uri;
        }

        private static void ignoreCallback(boolean handleSuccess, Map<String, String> parameter) {
        }

        /**
         * Each call makes a new config, but all configs built from one Builder share the same
         * JSONObject reference.
         */
        public GotoJumpConfig build() {
            GotoJumpConfig gotoJumpConfig = new GotoJumpConfig(
                    uri,
                    gotoParameter,
                    mainPageJumpType,
                    callBack);
            return gotoJumpConfig;
        }

        public Builder callback(CallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder gotoParameter(JSONObject gotoParameter) {
            this.gotoParameter = gotoParameter;
            return this;
        }

        public Builder mainPageJumpType(MainPageJumpType mainPageJumpType) {
            this.mainPageJumpType = mainPageJumpType;
            return this;
        }
    }

    /**
     * NativeHandlerWrapper reports success with a null result map.
     */
    public interface CallBack {
        void onSchemaHandleOver(boolean handleSuccess, @Nullable Map<String, String> callbackResult);
    }
}
