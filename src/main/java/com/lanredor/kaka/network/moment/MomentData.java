/*
 * Gson model of a moment keyed by moment_id, with its owner, event, state, timing and the primary
 * and secondary strings. createFromMomentItem builds a partial copy from a timeline MomentItem,
 * and toString gives a debug dump of the annotated fields.
 */
package com.lanredor.kaka.network.moment;

import com.lanredor.kaka.network.timeline.MomentItem;
import com.google.gson.annotations.SerializedName;

public class MomentData {


    /**
     * Unannotated, so Gson reads it under the field name itself; toString leaves it out.
     */
    public String location;

    @SerializedName("moment_id")
    public long momentId;

    @SerializedName("show_type")
    public int showType;

    @SerializedName("overtime")
    public int overtime;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("state")
    public int state;

    @SerializedName("event_id")
    public int eventId;

    @SerializedName("secondary")
    public String secondary;

    @SerializedName("shoot_times")
    public int shootTimes;

    @SerializedName("create_time")
    public int createTime;

    @SerializedName("primary")
    public String primary;

    /**
     * Unannotated like location; createFromMomentItem does not set it and toString leaves it out.
     */
    public boolean isFlash;

    /**
     * Copies only location, both GUIDs and the create time; every other field keeps its default of
     * 0, null or false, so momentId is 0. Math.toIntExact throws ArithmeticException when the long
     * time exceeds int range: 2147483647 passes, 2147483648 throws.
     */
    public static MomentData createFromMomentItem(MomentItem
            mMomentItem) {
        MomentData momentData = new MomentData();
        momentData.location = mMomentItem.getLocation();
        momentData.primary = mMomentItem.getPrimaryGuid();
        momentData.secondary = mMomentItem.getSecondaryGuid();
        momentData.createTime = Math.toIntExact(mMomentItem.getCreateTime());
        return momentData;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getEventId() {
        return eventId;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getOvertime() {
        return overtime;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public int getShootTimes() {
        return shootTimes;
    }

    public int getShowType() {
        return showType;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Labels itself Data and quotes every value, numbers included, so moment_id 7 prints as
     * moment_id = '7'.
     */
    @Override
    public String toString() {
        return "Data{" +
                "moment_id = '" + momentId + '\'' +
                ",secondary = '" + secondary + '\'' +
                ",show_type = '" + showType + '\'' +
                ",shoot_times = '" + shootTimes + '\'' +
                ",event_id = '" + eventId + '\'' +
                ",create_time = '" + createTime + '\'' +
                ",user_id = '" + userId + '\'' +
                ",overtime = '" + overtime + '\'' +
                ",state = '" + state + '\'' +
                ",primary = '" + primary + '\'' +
                "}";
    }

}
