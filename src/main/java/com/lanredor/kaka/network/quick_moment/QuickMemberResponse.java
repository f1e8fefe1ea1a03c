/*
 * Gson envelope whose "data" is a QuickMemberData member list, together with the login id, the
 * "ec" and "em" values and a response time.
 */
package com.lanredor.kaka.network.quick_moment;

import com.google.gson.annotations.SerializedName;

public class QuickMemberResponse {
    /**
     * Typed as Object, so Gson keeps whatever JSON arrives: a string stays a String, a number
     * becomes a Double and null stays null.
     */
    @SerializedName("deviceId")
    public Object deviceId;

    @SerializedName("login_id")
    public int loginId;

    @SerializedName("data")
    public QuickMemberData data;

    @SerializedName("ec")
    public int ec;

    @SerializedName("em")
    public String em;

    @SerializedName("respTime")
    public double respTime;

    public QuickMemberData getData() {
        return data;
    }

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
