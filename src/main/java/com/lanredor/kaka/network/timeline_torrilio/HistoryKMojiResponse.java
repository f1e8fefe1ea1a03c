/*
 * Parses the torrilio history envelope with Gson into public fields, read back through getters and
 * a toString that prints every field. Only the annotations bind fields to JSON keys, so a field
 * can be renamed freely but changing a key string breaks the mapping; absent keys leave null, 0,
 * 0.0 or false.
 */
package com.lanredor.kaka.network.timeline_torrilio;

import com.google.gson.annotations.SerializedName;

/**
 * Response for torrilio history; its "data" maps to HistoryKmojiData, which has a list but no paging
 * fields.
 */
public class HistoryKMojiResponse {
    @SerializedName("login_id")
    public String loginId;

    public HistoryKmojiData getKmojiData() {
        return kmojiData;
    }

    /**
     * The field is named kmojiData but bound to the key data; toString prints it under data to
     * match the JSON.
     */
    @SerializedName("data")
    public HistoryKmojiData kmojiData;
    @SerializedName("respTime")
    public double respTime;
    @SerializedName("em")
    public String em;
    @SerializedName("isServerKey")
    public int isServerKey;
    @SerializedName("deviceId")
    public String deviceId;
    /**
     * Plain int with no checks; Gson leaves 0 when the key is missing, the same as a reply that
     * sends 0.
     */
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
        return "HistoryKMojiResponse{" +
                "login_id = '" + loginId + '\'' +
                ",data = '" + kmojiData + '\'' +
                ",respTime = '" + respTime + '\'' +
                ",em = '" + em + '\'' +
                ",isServerKey = '" + isServerKey + '\'' +
                ",deviceId = '" + deviceId + '\'' +
                ",ec = '" + ec + '\'' +
                ",isEncrypt = '" + isEncrypt + '\'' +
                "}";
    }
}
