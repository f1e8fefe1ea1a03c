/*
 * Reports the UN_KNOWN item type and holds no fields: every getter returns a fixed zero, false or
 * null value, and every setter ignores its argument, so nothing set on it can be read back.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class UnknownItem implements TimelineItem {

    /**
     * Takes no arguments and sets nothing, so all instances behave the same way.
     */
    public UnknownItem() {}

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.UN_KNOWN;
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
