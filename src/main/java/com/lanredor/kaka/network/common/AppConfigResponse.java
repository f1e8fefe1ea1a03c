/*
 * Envelope that Gson fills from a config reply, with each field bound to its JSON key. The
 * AppConfigData payload sits in data, next to the shared reply fields ec, em, deviceId, loginId,
 * respTime, isEncrypt and isServerKey. The getters return the raw fields, and toString writes all
 * of them on one line.
 */
package com.lanredor.kaka.network.common;

import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

public class AppConfigResponse {
    @SerializedName("data")
    public AppConfigData data;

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

    public AppConfigData getData() {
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
        // Each Utils helper call gets a field value, the quote char that closes it and the label
        // that opens the next field, so the labels run as a chain. Reordering one call moves or
        // mislabels fields in the output.
        StringBuilder stringBuilder = Utils.newBuilderString("ContactRecommendResponse{login_id = '");
        Utils.appendStringCharString(stringBuilder, loginId, '\'', ",data = '");
        // data is written through AppConfigData.toString.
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
