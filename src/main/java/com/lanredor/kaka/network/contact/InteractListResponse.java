/*
 * Envelope that Gson fills from an interaction-list reply. It holds InteractListData in data, next
 * to the shared reply fields ec, em, deviceId, loginId, respTime, isEncrypt and isServerKey. The
 * getters expose the fields as read, and toString joins them into one line.
 */
package com.lanredor.kaka.network.contact;

import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

public class InteractListResponse {
    @SerializedName("data")
    public InteractListData data;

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

    public InteractListData getData() {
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
        // Each Utils call is given a value, the quote after it and the next field's label, so
        // output order follows call order. data and respTime are appended directly, with their
        // quotes written by hand.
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
