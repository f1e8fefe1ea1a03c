/*
 * Gson fills the public fields from the JSON keys named in the annotations, and the getters and
 * toString only read them back. Paging state sits one level down in data, which exposes has_next,
 * list and next_offset; absent keys leave null, 0, 0.0 or false, and nothing is validated.
 */
package com.lanredor.kaka.network.timeline_torrilio;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for one page of torrilio items; same outer fields as the comment list response.
 */
public class TimelineTorrilioListResponse {
    @SerializedName("login_id")
    public String loginId;

    public Data getData() {
        return data;
    }

    /**
     * Resolves to timeline_torrilio.Data, not the comments Data, since an unimported simple name
     * takes the same-package type; its list holds TorrilioItem.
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
        return "TimelineTorrilioListResponse{" +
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
