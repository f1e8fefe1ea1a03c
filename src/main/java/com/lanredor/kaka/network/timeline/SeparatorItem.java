/*
 * Describes a separator row that reports the SEPARATOR type, with an id, title, subtitle, a
 * background color string and a gravity value. The TimelineItem getters return fixed zero, false
 * or null values, and the setters do nothing.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class SeparatorItem implements TimelineItem {

    public String id;
    public String title;
    public String subTitle;
    public String bgColor;
    /**
     * Read from the JSON key float, which cannot be a Java field name; the value stays 0 when the
     * key is absent.
     */
    @SerializedName("float")
    public int gravity;

    public SeparatorItem() {}

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.SEPARATOR;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public String getEventId() {
        return null;
    }

    @Override
    public long getExpirationTimeInSecs() {
        return 0;
    }

    @Override
    public int getJoinState() {
        return 0;
    }

    @Override
    public String getMomentId() {
        return null;
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

    }

    @Override
    public void setJoinState(int state) {}

    @Override
    public void setUser(User user) {}
}
