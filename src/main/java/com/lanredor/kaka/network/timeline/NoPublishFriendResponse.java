/*
 * Gson maps a response envelope onto this class: the annotated keys fill a login id, a device id,
 * a response time, encryption flags and the NoPublishFriendData payload under data, all read
 * through plain getters.
 */
package com.lanredor.kaka.network.timeline;

import com.google.gson.annotations.SerializedName;

public class NoPublishFriendResponse {

    @SerializedName("login_id")
    public String loginId;
    /**
     * Stays null when the JSON has no data key, so callers of getData must check for null.
     */
    @SerializedName("data")
    public NoPublishFriendData data;
    @SerializedName("respTime")
    public double respTime;
    @SerializedName("em")
    public String em;
    @SerializedName("isServerKey")
    public int isServerKey;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("ec")
    public int ec;
    @SerializedName("isEncrypt")
    public boolean isEncrypt;

    public NoPublishFriendData getData() { return data; }
    public String getDeviceId() { return deviceId; }
    public int getEc() { return ec; }
    public String getEm() { return em; }
    public int getIsServerKey() { return isServerKey; }
    public String getLoginId() { return loginId; }
    public double getRespTime() { return respTime; }
    public boolean isIsEncrypt() { return isEncrypt; }

}
