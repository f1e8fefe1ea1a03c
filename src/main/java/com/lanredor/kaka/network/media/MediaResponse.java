/*
 * Gson envelope for a media reply: device and login identifiers, the MediaData payload, the "ec"
 * and "em" values and a response time.
 */
package com.lanredor.kaka.network.media;

import com.google.gson.annotations.SerializedName;

public class MediaResponse {

    @SerializedName("deviceId")
    public String deviceId;

    /**
     * An int here, unlike the String login_id in MomentResponse; a non-numeric value makes Gson
     * throw.
     */
    @SerializedName("login_id")
    public int loginId;

    @SerializedName("data")
    public MediaData data;

    @SerializedName("ec")
    public int ec;

    @SerializedName("em")
    public String em;

    @SerializedName("respTime")
    public double respTime;

    public MediaData getData() {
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

    public int getLoginId() {
        return loginId;
    }

    public double getRespTime() {
        return respTime;
    }

}
