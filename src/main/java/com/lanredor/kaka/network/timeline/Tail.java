/*
 * Gson maps the footer title, footer subtitle and button title keys onto these three string
 * fields.
 */
package com.lanredor.kaka.network.timeline;

import com.google.gson.annotations.SerializedName;

public class Tail {

    @SerializedName("footer_title")
    public String title;
    @SerializedName("footer_subtitle")
    public String subTitle;
    @SerializedName("button_title")
    public String btnTitle;
}
