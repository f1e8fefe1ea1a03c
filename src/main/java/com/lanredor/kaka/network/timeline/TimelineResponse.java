/*
 * Gson maps a timeline response envelope onto this class: the annotated keys fill a login id, a
 * Data payload, a response time, encryption flags and a device id, and each is read back through a
 * getter. toString writes every field.
 */
package com.lanredor.kaka.network.timeline;

import com.google.gson.annotations.SerializedName;

public class TimelineResponse {

    @SerializedName("login_id")
    public String loginId;
    /**
     * Stays null when the JSON lacks a data key, so callers of getData need a null check.
     */
    @SerializedName("data")
    public Data data;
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

    public Data getData() {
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
        final StringBuilder sb = new StringBuilder();
        // Each value is wrapped in single quotes after a "key = " prefix, so a null field prints
        // as 'null', and the data entry relies on the Data type's own toString. The prefix reads
        // FriendTimelineResponse rather than the class name.
        sb.append("FriendTimelineResponse{")
                .append("login_id = '").append(loginId).append('\'')
                .append(",data = '").append(data).append('\'')
                .append(",respTime = '").append(respTime).append('\'')
                .append(",em = '").append(em).append('\'')
                .append(",isServerKey = '").append(isServerKey).append('\'')
                .append(",deviceId = '").append(deviceId).append('\'')
                .append(",ec = '").append(ec).append('\'')
                .append(",isEncrypt = '").append(isEncrypt).append('\'')
                .append("}");
        return sb.toString();
    }

}
