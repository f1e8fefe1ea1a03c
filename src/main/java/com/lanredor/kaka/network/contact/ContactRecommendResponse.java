/*
 * Envelope that Gson fills from a recommendation reply, with each field bound to a JSON key. It
 * holds ContactRecommendData in data, plus the shared reply fields ec, em, deviceId, loginId,
 * respTime, isEncrypt and isServerKey. The getters return the fields unchanged, and toString
 * renders all of them, printing data through ContactRecommendData.toString.
 */
package com.lanredor.kaka.network.contact;

import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

public class ContactRecommendResponse {
    @SerializedName("data")
    public ContactRecommendData data;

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

    public ContactRecommendData getData() {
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
        // Each field's label travels as the last argument of the Utils call for the previous
        // field, together with the quote that closes that value. Inserting or moving a field means
        // changing two calls, or labels and values drift apart.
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
