/*
 * Holds a recommended-users row with an id, title, subtitle and list of users, and reports the
 * REC_USERS type. The TimelineItem getters return fixed zero, false or null values, and every
 * setter ignores its argument, so reading back after a set gives the same fixed value.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

import java.util.List;

public class RecUsersItem implements TimelineItem {

    public String id;
    public String title;
    public String subTitle;
    /**
     * Nothing in this class fills or checks the list, so it may be null.
     */
    public List<User> list;

    public RecUsersItem() {}

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.REC_USERS;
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
    public void setJoinState(int state) {

    }

    @Override
    public void setUser(User user) {

    }
}
