/*
 * Builds a placeholder row for an empty profile feed that carries a user and a count and reports
 * the ProfileFeedEmptyPlaceholder item type.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class ProfileFeedEmptyItem extends MomentItem {

    public static final String ITEM_ID = "ProfileFeedEmptyItem";
    public User user;

    public int mCount;

    /**
     * The user must not be null, because its uid is read for the super call before any field is
     * set; the moment and event arguments are passed as null.
     */
    public ProfileFeedEmptyItem(User user, int count){
        super(null, null, user.getUid());
        this.user = user;
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.ProfileFeedEmptyPlaceholder;
    }

    @Override
    public User getUser() {
        return user;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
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
    public int getJoinState() {
        return 0;
    }

    /**
     * Every instance returns the same ITEM_ID, so this id does not tell two such items apart.
     */
    @Override
    public String getMomentId() {
        return ITEM_ID;
    }

    @Override
    public void setJoinState(int state) {}

}
