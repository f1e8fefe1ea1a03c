/*
 * Gson fills these four fields from the invitation header keys. Note that showClose is read from
 * invitation_header_show.
 */
package com.lanredor.kaka.network.timeline;

import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("invitation_header_show")
    public boolean showClose;

    @SerializedName("invitation_header_title")
    public String title;

    @SerializedName("invitation_header_subTitle")
    public String subTitle;

    @SerializedName("button_title")
    public String btnTitle;
}
