/*
 * Holds a reminder row that reports the REMIND_PUBLISH type, with an id, title, subtitle, a user
 * list read from the JSON key list and a goto string read from the key goto. The TimelineItem
 * getters return fixed values, and the setters do nothing.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemindPublishItem implements TimelineItem {

    @SerializedName("id")
    public String id;
    public String title;
    public String subTitle;
    /**
     * Gson fills users from the key list; title and subTitle carry no annotation, so they match
     * keys of the same name.
     */
    @SerializedName("list")
    public List<User> users;
    @SerializedName("goto")
    public String gotoStr;

    public RemindPublishItem() {}

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.REMIND_PUBLISH;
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
