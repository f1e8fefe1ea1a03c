/*
 * Gson maps a registration reply onto these public fields by their JSON keys, and the getters
 * return the fields unchanged. Keys absent from the reply leave their fields at 0, 0.0, false or
 * null, so a missing "data" object makes getData return null.
 */
package com.lanredor.kaka.network.register;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class RegisterPhoneResponse {

    @SerializedName("login_id")
    public String loginId;

    /**
     * The JSON key is "data" but the field is named user, and getData returns it.
     */
    @SerializedName("data")
    public User user;

    @SerializedName("respTime")
    public double respTime;

    @SerializedName("em")
    public String em;

    /**
     * isServerKey is an int while isEncrypt is a boolean, so Gson expects a number for the first
     * key and true or false for the second.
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
        return user;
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
        // The labels are the JSON key names rather than the field names, and the User object is
        // printed through its own toString.
        return "RegisterPhoneResponse{" +
                "login_id = '" + loginId + '\'' +
                ",data = '" + user + '\'' +
                ",respTime = '" + respTime + '\'' +
                ",em = '" + em + '\'' +
                ",isServerKey = '" + isServerKey + '\'' +
                ",deviceId = '" + deviceId + '\'' +
                ",ec = '" + ec + '\'' +
                ",isEncrypt = '" + isEncrypt + '\'' +
                "}";
    }

}
