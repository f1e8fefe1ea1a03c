/*
 * Gson envelope for the flash configuration reply, wrapping a FlashConfigItem under "data" with
 * device and login identifiers, the "ec" and "em" values and a response time.
 */
package com.lanredor.kaka.network.quick_moment;

import com.google.gson.annotations.SerializedName;

public class FlashConfigResponse {
    @SerializedName("deviceId")
    public String deviceId;

    /**
     * A long here, so ids beyond int range still parse.
     */
    @SerializedName("login_id")
    public long loginId;

    @SerializedName("data")
    public FlashConfigItem data;

    @SerializedName("ec")
    public int ec;

    @SerializedName("em")
    public String em;

    @SerializedName("respTime")
    public double respTime;

    public FlashConfigItem getData() {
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
