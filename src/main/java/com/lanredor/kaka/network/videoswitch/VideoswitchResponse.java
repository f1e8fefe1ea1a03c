/*
 * Maps a reply whose data key holds a VideoSwitchData, with login_id typed int rather than String
 * as in the timeline responses. Gson accepts a numeric JSON string there but fails on any other
 * text.
 */
package com.lanredor.kaka.network.videoswitch;

import com.google.gson.annotations.SerializedName;

public class VideoswitchResponse {
    @SerializedName("login_id")
    public int loginId;

    public VideoSwitchData getData() {
        return data;
    }

    @SerializedName("data")
    public VideoSwitchData data;

    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("respTime")
    public double respTime;
    @SerializedName("ec")
    public int ec;
    @SerializedName("em")
    public String em;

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
