/*
 * Gson envelope for a moment reply: device and login identifiers, the MomentData payload, the "ec"
 * and "em" values, a response time and the isServerKey and isEncrypt indicators. The getters only
 * read, and toString nests data through MomentData.toString.
 */
package com.lanredor.kaka.network.moment;

import com.google.gson.annotations.SerializedName;

public class MomentResponse {

    @SerializedName("deviceId")
    public String deviceId;

    /**
     * An int read from the JSON rather than a boolean, while isEncrypt below is parsed as a true
     * boolean.
     */
    @SerializedName("isServerKey")
    public int isServerKey;

    /**
     * A String here, so Gson accepts both quoted and numeric JSON values.
     */
    @SerializedName("login_id")
    public String loginId;

    @SerializedName("data")
    public MomentData data;

    @SerializedName("ec")
    public int ec;

    @SerializedName("em")
    public String em;

    @SerializedName("respTime")
    public double respTime;

    @SerializedName("isEncrypt")
    public boolean isEncrypt;

    public MomentData getData() {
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

    @Override
    public String toString() {
        return "Response{" +
                "login_id = '" + loginId + '\'' +
                ",data = '" + data + '\'' +
                ",respTime = '" + respTime + '\'' +
                ",em = '" + em + '\'' +
                ",isServerKey = '" + isServerKey + '\'' +
                ",deviceId = '" + deviceId + '\'' +
                ",ec = '" + ec + '\'' +
                ",isEncrypt = '" + isEncrypt + '\'' +
                "}";
    }

}
