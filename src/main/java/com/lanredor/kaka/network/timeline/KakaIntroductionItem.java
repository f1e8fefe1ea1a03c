/*
 * A fixed introduction entry in the feed with no data of its own. Every TimelineItem method
 * returns a constant and every setter does nothing. It reports the KAKAIntroduction type through a
 * shared static field.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class KakaIntroductionItem implements TimelineItem {
    public static final FeedLineAdapter.ItemType itemType = FeedLineAdapter.ItemType.KAKAIntroduction;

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
        // Returns -1 where the other placeholder items return 0. isExpired does not read this
        // value and returns false regardless.
        return -1;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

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
    public FeedLineAdapter.ItemType getItemType() {
        return itemType;
    }
}
