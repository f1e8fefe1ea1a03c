package com.lanredor.kaka.network.quick_moment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One lifetime a flash can be given: its label and its length in seconds.
 */
public class ExpireDurationItem implements Serializable {
    /**
     * Serializable, so an item can travel in an Intent or Bundle.
     */
    @SerializedName("title")
    public String title;
    /**
     * Length in seconds; the label is in title.
     */
    @SerializedName("duration")
    public long duration;

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }
}
