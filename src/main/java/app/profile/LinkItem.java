package app.profile;

import com.google.gson.annotations.SerializedName;

/**
 * One server-provided settings row: its title and the gotoX route it opens.
 */
public class LinkItem {
    @SerializedName("title")
    public String title;
    /**
     * Named gotoX because goto is a reserved word in Java.
     */
    @SerializedName("goto")
    public String gotoX;
}
