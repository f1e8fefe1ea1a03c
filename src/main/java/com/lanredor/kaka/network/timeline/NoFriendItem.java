/*
 * Stands in for a timeline row with no backing data: it reports the REMIND_PUBLISH item type,
 * every getter returns a fixed zero, -1, false or null value, and each setter does nothing, so the
 * item carries no state.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class NoFriendItem implements TimelineItem {

    public static final FeedLineAdapter.ItemType itemType = FeedLineAdapter.ItemType.REMIND_PUBLISH;

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return itemType;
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
        // Returns -1 rather than the 0 used by several sibling items, and setExpirationTimeInSecs
        // cannot change it.
        return -1;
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
