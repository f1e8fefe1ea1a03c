/*
 * Defines what a timeline row exposes: an adapter item type, a create time, event and moment ids,
 * an expiration time with an expired check, a join state and a user, with setters for the last
 * three.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public interface TimelineItem {

    public FeedLineAdapter.ItemType getItemType();

    public long getCreateTime();

    public String getEventId();

    public long getExpirationTimeInSecs();

    public int getJoinState();

    public String getMomentId();

    public User getUser();

    public boolean isExpired();

    public void setExpirationTimeInSecs(long expirationTimeInSecs);

    public void setJoinState(int state);

    public void setUser(User user);

}
