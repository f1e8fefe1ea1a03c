/*
 * Gson wrapper that holds a nested InfoData under "data" and a "message" string; an absent key
 * makes its getter return null.
 */
package com.lanredor.kaka.network.media;

import com.google.gson.annotations.SerializedName;

public class Info {

    @SerializedName("data")
    public InfoData infoData;
    @SerializedName("message")
    public String message;

    public InfoData getInfoData() {
        return infoData;
    }

    public String getMessage() {
        return message;
    }

}
