/*
 * Reports the PullRefresh_CAMERA item type and holds no fields, so every getter returns a fixed
 * zero, -1, false or null value and every setter ignores its argument.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class TimelinePullRefreshItem implements TimelineItem {

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.PullRefresh_CAMERA;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public String getEventId() {
        return null;
    }

    /**
     * Returns -1 here, while several sibling items return 0.
     */
    @Override
    public long getExpirationTimeInSecs() {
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
    public void setUser(User user) {}
}
