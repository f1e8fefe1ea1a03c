/*
 * Holds the same keys as the update reply plus "relationship", which Gson fills from the JSON.
 * relationship is the only field with a setter, so callers can change it after parsing while every
 * other field is read back through its getter as parsed.
 */
package com.lanredor.kaka.network.register;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {

    @SerializedName("login_id")
    public String loginId;

    @SerializedName("data")
    public User data;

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

    /**
     * An int, so it stays 0 when the key is absent and cannot be told apart from an explicit 0.
     */
    @SerializedName("relationship")
    public int relationship;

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

    public int getRelationship() {
        return relationship;
    }

    public double getRespTime() {
        return respTime;
    }

    public boolean isIsEncrypt() {
        return isEncrypt;
    }

    /**
     * Overwrites the parsed value in place, and later reads through getRelationship or toString
     * see the new value.
     */
    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    @Override
    public String toString() {
        return "UserUpdateResponse{" +
                "login_id = '" + loginId + '\'' +
                ",data = '" + data + '\'' +
                ",respTime = '" + respTime + '\'' +
                ",em = '" + em + '\'' +
                ",isServerKey = '" + isServerKey + '\'' +
                ",deviceId = '" + deviceId + '\'' +
                ",ec = '" + ec + '\'' +
                ",isEncrypt = '" + isEncrypt + '\'' +
                ",relationship = '" + relationship + '\'' +
                "}";
    }
}
