// Stand-in for China Mobile's one-click login SDK (com.cmic.sso.sdk.auth), a vendor jar not on a registry.
// It needs a China Mobile SIM and the carrier's gateway; here there is no carrier number, so every request
// answers with the SDK's "no SIM / number not available" code and the app falls back to its other login.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** The SDK's code for "no usable SIM, the carrier number can't be had". */
    public static final String CODE_NO_CARRIER_NUMBER = "200010";

    private static AuthnHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never read here; the China Mobile SDK gives up a request after this many milliseconds.
     */
    private long overTime = 8000;

    private AuthnHelper(Context context) {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        answerNoCarrierNumber(listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answerNoCarrierNumber(listener);
    }

    private void answerNoCarrierNumber(TokenListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", CODE_NO_CARRIER_NUMBER);
            json.put("resultDesc", "no carrier number (no China Mobile SIM)");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onGetTokenComplete(json));
    }
}
