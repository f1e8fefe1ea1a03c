/*
 * Gson model of a moji published on a moment. It links moji_id to moment_id and user_id and adds
 * its type, image string, state, event and creation time; the getters return the fields as parsed.
 */
package com.lanredor.kaka.network.publishmoji;

import com.google.gson.annotations.SerializedName;

public class PublishMojiData {

    /**
     * A long, unlike the int event_id and create_time, so large moment ids parse without overflow.
     */
    @SerializedName("moment_id")
    public long momentId;

    @SerializedName("moji_id")
    public String mojiId;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("moji_type")
    public int mojiType;

    @SerializedName("image")
    public String image;

    @SerializedName("state")
    public int state;

    @SerializedName("event_id")
    public int eventId;

    @SerializedName("create_time")
    public int createTime;

    public int getCreateTime() {
        return createTime;
    }

    public int getEventId() {
        return eventId;
    }

    public String getImage() {
        return image;
    }

    public long getMomentId() {
        return momentId;
    }

    public String getMojiId() {
        return mojiId;
    }

    public int getMojiType() {
        return mojiType;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }
}
