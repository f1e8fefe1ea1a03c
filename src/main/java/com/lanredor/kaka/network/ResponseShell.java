/*
 * Gson target for the common envelope fields of a server response. Only these outer keys are
 * mapped, so any other content in the body is skipped when parsing. SessionExpiredInterceptor
 * reads ec and em from it to decide whether the session has ended.
 */
package com.lanredor.kaka.network;

import com.google.gson.annotations.SerializedName;

public class ResponseShell {
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("isEncrypt")
    public boolean isEncrypt;
    @SerializedName("em")
    public String em;
    /**
     * A nonzero ec together with the fixed em text is what SessionExpiredInterceptor treats as a
     * logout signal; ec stays 0 when the key is absent.
     */
    @SerializedName("ec")
    public int ec;
    @SerializedName("login_id")
    public String loginId;
    @SerializedName("respTime")
    public double respTime;
    @SerializedName("isServerKey")
    public int isServerKey;

    public String getDeviceId() {
        return deviceId;
    }

    public int getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }

    public int getIsServerKey() {
        return isServerKey;
    }

    public String getLoginId() {
        return loginId;
    }

    public double getRespTime() {
        return respTime;
    }

    public boolean isIsEncrypt() {
        return isEncrypt;
    }

    @Override
    public String toString() {
        return "UserUpdateResponse{" +
                "login_id = '" + loginId + '\'' +
                ",respTime = '" + respTime + '\'' +
                ",em = '" + em + '\'' +
                ",isServerKey = '" + isServerKey + '\'' +
                ",deviceId = '" + deviceId + '\'' +
                ",ec = '" + ec + '\'' +
                ",isEncrypt = '" + isEncrypt + '\'' +
                "}";
    }
}
