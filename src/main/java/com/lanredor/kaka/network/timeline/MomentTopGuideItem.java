/*
 * Wraps a Header so it can sit in the timeline list as a TimelineItem tagged MomentTopGuide; the
 * Header is its only data, every other interface getter returns a fixed placeholder and the
 * setters discard their input.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class MomentTopGuideItem implements TimelineItem{

    /**
     * Stored as given by the constructor; nothing checks it for null.
     */
    public Header header;

    public MomentTopGuideItem(Header header){
        this.header=header;
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.MomentTopGuide;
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
        return -1;
    }
}
