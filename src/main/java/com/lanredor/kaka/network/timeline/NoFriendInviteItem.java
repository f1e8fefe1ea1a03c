/*
 * Timeline entry with a theme, title, subtitle and a list of entries, each holding its own title,
 * text, button text, icon, goto target and subtitle; the feed adapter sees it as NO_FRIEND_INVITE,
 * and the remaining TimelineItem methods return null, zero or false, with setters that keep
 * nothing.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NoFriendInviteItem implements TimelineItem {

    public String theme;
    public String title;
    public String subTitle;
    public List<ItemBean> itemList;

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.NO_FRIEND_INVITE;
    }

    /**
     * Serializable so each entry can be serialized on its own; every field is a plain string
     * filled from JSON.
     */
    public static class ItemBean implements Serializable {

        public String title;
        public String text;
        public String buttonText;
        public String icon;
        /**
         * Gson reads the JSON key "goto" into gotoStr, since goto is a reserved word in Java and
         * cannot be a field name.
         */
        @SerializedName("goto")
        public String gotoStr;
        public String subTitle;

    }

    @Override
    public String getMomentId() {
        return null;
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
    public User getUser() {
        return null;
    }

    @Override
    public void setUser(User user) {

    }

    @Override
    public int getJoinState() {
        return 0;
    }

    @Override
    public void setJoinState(int joinState) {

    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

    }

    @Override
    public long getExpirationTimeInSecs() {
        return 0;
    }
}
