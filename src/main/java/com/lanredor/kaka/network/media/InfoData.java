/*
 * Single-field Gson layer that unwraps the "info" key into an InfoDataInfo, or null when the key
 * is absent.
 */
package com.lanredor.kaka.network.media;

import com.google.gson.annotations.SerializedName;

public class InfoData {

    @SerializedName("info")
    public InfoDataInfo infoDataInfo;

    public InfoDataInfo getInfoDataInfo() {
        return infoDataInfo;
    }

}
