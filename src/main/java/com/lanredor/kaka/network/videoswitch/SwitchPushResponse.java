/*
 * Maps a reply that has no data payload, and Gson ignores any unmatched keys. Because deviceId is
 * Object, Gson stores a JSON string as String, a number as Double and an object as a map.
 */
package com.lanredor.kaka.network.videoswitch;

import com.google.gson.annotations.SerializedName;

public class SwitchPushResponse {
    @SerializedName("login_id")
    public int loginId;
    @SerializedName("deviceId")
    public Object deviceId;
    @SerializedName("respTime")
    public double respTime;
    @SerializedName("ec")
    public int ec;
    @SerializedName("em")
    public String em;

    public Object getDeviceId() {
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
