package com.lanredor.kaka.network.common;

import com.google.gson.annotations.SerializedName;

/**
 * Title of one main-screen tab, in tab order.
 */
public class AppConfigMainPagerTabData {
    /**
     * Shown as the tab title; it stays null when the key is absent.
     */
    @SerializedName("name")
    public String name;
}
