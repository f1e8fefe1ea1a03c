/*
 * Bare envelope for a reply whose data is AppNeedLoginConfigData. Only login_id is annotated, so
 * every other key must match its field name exactly.
 */
package com.lanredor.kaka.network.common;

import com.google.gson.annotations.SerializedName;

public class AppNeedLoginConfigResponse {
    public AppNeedLoginConfigData data;
    public String deviceId;
    public int ec;
    public String em;
    public boolean isEncrypt;
    public int isServerKey;

    @SerializedName("login_id")
    public String loginId;
    public double respTime;
}
