/*
 * Builds a profile row for a user with a caller-chosen item type, a kaka count, and a relationship
 * value that setRelationship can change later.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class ProfileFriendApplyItem extends MomentItem {

    public int relationship;
    public int kakaCount;
    public User user;
    public FeedLineAdapter.ItemType itemType;

    /**
     * The user must not be null, because its uid is read for the super call.
     */
    public ProfileFriendApplyItem(User user, FeedLineAdapter.ItemType type, int kakaCount, int relationship){
        super(null, null, user.getUid());
        this.user = user;
        this.itemType = type;
        this.kakaCount = kakaCount;
        this.relationship = relationship;
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return itemType;
    }

    public int getKakaCount() {
        return kakaCount;
    }


    @Override
    public User getUser() {
        return user;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String getMomentId() {
        // Joins the item type's string form and the user's uid, so two rows of different types for
        // one user get different ids; a null itemType or user throws here.
        return itemType.toString() + user.getUid();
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

    @Override
    public void setJoinState(int state) {}
}
