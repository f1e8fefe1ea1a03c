/*
 * Serializable Gson model of the flash configuration: the JSON "list" of title strings and a list
 * of ExpireDurationItem entries, each null when its key is absent.
 */
package com.lanredor.kaka.network.quick_moment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlashConfigItem implements Serializable {
    @SerializedName("list")
    public List<String> titleList;
    @SerializedName("expireDurationList")
    public List<ExpireDurationItem> expireDurationList;

    public List<ExpireDurationItem> getExpireDurationList() {
        return expireDurationList;
    }

    public List<String> getTitleList() {
        return titleList;
    }
}
