/*
 * A feed entry whose only parsed content is the ad fields at the end of the class. The
 * TimelineItem methods return fixed placeholders: null ids and user, 0 times and join state, never
 * expired. Their setters discard what they are given, so this item holds no per-user or timing
 * state.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class AdItem implements TimelineItem {

    @Override
    public String getMomentId() {
        return null;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public String getEventId() {
        return null;
    }

    @Override
    public void setUser(User user) {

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
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

    }

    @Override
    public void setJoinState(int joinState) {

    }

    /**
     * Always false, so any expiry check keeps this item in the feed.
     */
    @Override
    public boolean isExpired() {
        return false;
    }

    /**
     * Reports the BannerItem type, not a type of its own.
     */
    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.BannerItem;
    }

    @SerializedName("id")
    public String id;

    /**
     * goto is a reserved word in Java, so the field is named gotoStr and the annotation maps the
     * JSON key to it.
     */
    @SerializedName("goto")
    public String gotoStr;

    @SerializedName("ratio")
    public double ratio;

    @SerializedName("show_close")
    public boolean showClose;

    @SerializedName("bgImage")
    public String bgImage;
}
