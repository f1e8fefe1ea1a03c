/*
 * Maps a Gson response whose data key holds a single CommentItem, next to the fields login_id,
 * respTime, em, isServerKey, deviceId, ec and isEncrypt. Nothing is checked after parsing, so
 * absent keys leave null, 0, 0.0 or false in the public fields and getters.
 */
package com.lanredor.kaka.network.timeline_comments;

import com.lanredor.kaka.network.timeline.CommentItem;
import com.google.gson.annotations.SerializedName;

public class SendCommentListResponse {
    @SerializedName("login_id")
    public String loginId;
    /**
     * One object, not a page: a JSON array under data makes Gson fail, since it expects an object
     * here.
     */
    @SerializedName("data")
    public CommentItem data;

    public CommentItem getData() {
        return data;
    }

    @SerializedName("respTime")
    public double respTime;
    @SerializedName("em")
    public String em;
    /**
     * An int, unlike the boolean isEncrypt, so the JSON must send a number here and true or false
     * there.
     */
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
        return "TimelineCommentListResponse{" +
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
