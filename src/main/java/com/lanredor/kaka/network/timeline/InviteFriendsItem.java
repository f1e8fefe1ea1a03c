/*
 * An invite-friends card in the feed. Gson fills its display fields from JSON, and the
 * TimelineItem methods return fixed placeholders: null ids and user, 0 times and join state, and
 * never expired. Its setters discard their arguments, and getItemType always reports
 * INVITE_FRIENDS.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class InviteFriendsItem implements TimelineItem {

    /**
     * These fields have no annotation, so Gson reads them from JSON keys spelled like the field
     * names.
     */
    public String id;
    public String title;
    public String bgColor;
    /**
     * float is a reserved word in Java, so the JSON key "float" is read into gravity as an int.
     */
    @SerializedName("float")
    public int gravity;
    public String subTitle;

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
    public void setUser(User user) {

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
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

    }

    /**
     * Always false, so an expiry filter never removes this card.
     */
    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public int getJoinState() {
        return 0;
    }

    @Override
    public void setJoinState(int joinState) {

    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.INVITE_FRIENDS;
    }
}
