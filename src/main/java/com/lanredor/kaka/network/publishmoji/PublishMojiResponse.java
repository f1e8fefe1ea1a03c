/*
 * Gson envelope returned after publishing a moji. It carries the identifiers, the PublishMojiData
 * payload, the "ec" and "em" values, a response time and the isServerKey and isEncrypt indicators.
 * It has the same field shape as MomentResponse but no toString, so logging it prints only the
 * class name and hash code.
 */
package com.lanredor.kaka.network.publishmoji;

import com.google.gson.annotations.SerializedName;

public class PublishMojiResponse {

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("isServerKey")
    public int isServerKey;

    @SerializedName("login_id")
    public String loginId;

    @SerializedName("data")
    public PublishMojiData data;

    @SerializedName("ec")
    public int ec;

    @SerializedName("em")
    public String em;

    @SerializedName("respTime")
    public double respTime;

    @SerializedName("isEncrypt")
    public boolean isEncrypt;

    public PublishMojiData getData() {
        return data;
    }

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
}
