/*
 * Envelope that Gson fills from a contact reply whose data is a raw HashMap rather than a typed
 * class. It sits beside the shared reply fields ec, em, deviceId, loginId, respTime, isEncrypt and
 * isServerKey. The getters return the fields as stored, and toString chains them into one line.
 */
package com.lanredor.kaka.network.contact;

import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

import java.util.HashMap;

public class ContactPureResponse {
    /**
     * Raw HashMap, so Gson picks the value types from the JSON itself: nested objects become maps,
     * arrays become lists and numbers become Double. Callers must cast the values.
     */
    @SerializedName("data")
    public HashMap data;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("ec")
    public int ec;

    @SerializedName("em")
    public String em;

    @SerializedName("isEncrypt")
    public boolean isEncrypt;

    @SerializedName("isServerKey")
    public int isServerKey;

    @SerializedName("login_id")
    public String loginId;

    @SerializedName("respTime")
    public double respTime;

    public HashMap getData() {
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

    public String toString() {
        // Each Utils call takes a value, its closing quote and the next label, so each field's
        // label is passed in with the previous field. For data, the map's own toString is written.
        StringBuilder stringBuilder = Utils.newBuilderString("ContactRecommendResponse{login_id = '");
        Utils.appendStringCharString(stringBuilder, loginId, '\'', ",data = '");
        stringBuilder.append(data);
        stringBuilder.append('\'');
        stringBuilder.append(",respTime = '");
        stringBuilder.append(respTime);
        stringBuilder.append('\'');
        stringBuilder.append(",em = '");
        Utils.appendStringCharString(stringBuilder, em, '\'', ",isServerKey = '");
        Utils.appendIntCharString(stringBuilder, isServerKey, '\'', ",deviceId = '");
        Utils.appendStringCharString(stringBuilder, deviceId, '\'', ",ec = '");
        Utils.appendIntCharString(stringBuilder, ec, '\'', ",isEncrypt = '");
        stringBuilder.append(isEncrypt);
        stringBuilder.append('\'');
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
