/*
 * Gson maps a user-update reply onto these public fields by their JSON keys, and each getter
 * returns its field as stored. Keys the reply does not contain stay at 0, 0.0, false or null, so
 * callers should check getData for null before using it.
 */
package com.lanredor.kaka.network.register;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class UserUpdateResponse {

    @SerializedName("login_id")
    public String loginId;

    @SerializedName("data")
    public User data;

    @SerializedName("respTime")
    public double respTime;

    @SerializedName("em")
    public String em;

    /**
     * A number in the JSON, unlike isEncrypt, which Gson reads as true or false.
     */
    @SerializedName("isServerKey")
    public int isServerKey;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("ec")
    public int ec;

    @SerializedName("isEncrypt")
    public boolean isEncrypt;

    public User getData() {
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
        // Prints the JSON key names as labels and uses User's own toString for the data field.
        return "UserUpdateResponse{" +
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
