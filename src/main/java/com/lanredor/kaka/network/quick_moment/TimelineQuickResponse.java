/*
 * Gson fills these public fields from a JSON response using the keys named in @SerializedName, and
 * each getter returns its field unchanged. Any key missing from the JSON leaves its field at the
 * Java default of 0, 0.0 or null.
 */
package com.lanredor.kaka.network.quick_moment;

import com.google.gson.annotations.SerializedName;

public class TimelineQuickResponse {

    /**
     * login_id is read as a long here, while the register responses read the same key into a
     * String.
     */
    @SerializedName("login_id")
    public long loginId;

    @SerializedName("respTime")
    public double respTime;

    @SerializedName("em")
    public String em;

    @SerializedName("data")
    public QuickItem data;

    @SerializedName("ec")
    public int ec;

    @SerializedName("deviceId")
    public String deviceId;

    public QuickItem getData() {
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

    public long getLoginId() {
        return loginId;
    }

    public double getRespTime() {
        return respTime;
    }
}
