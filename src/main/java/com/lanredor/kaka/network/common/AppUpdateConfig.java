/*
 * Gson target for the appUpdateNotice object in AppConfigData: four fields, each keyed one to one,
 * with no logic.
 */
package com.lanredor.kaka.network.common;

import com.google.gson.annotations.SerializedName;

public class AppUpdateConfig {
    @SerializedName("appUrl")
    public String appUrl;

    @SerializedName("desc")
    public String desc;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public int type;
}
