/*
 * Gson target for secondCameraSpecial in AppNeedLoginConfigData: an open flag and a list of
 * EffectModel entries.
 */
package com.lanredor.kaka.network.common;

import com.google.gson.annotations.SerializedName;

import app.effect.list.EffectModel;

import java.util.List;

public class CameraConfig {
    @SerializedName("config")
    public List<EffectModel> config;
    @SerializedName("open")
    public boolean open;
}
