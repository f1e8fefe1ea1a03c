/*
 * Builds a profile row that shows a text description for a user, tagged by a ProfileDescType, and
 * reports the ProfileFriendApplyDesc item type. The time, event and join-state getters return
 * fixed values, and setJoinState does nothing.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class ProfileFriendApplyDescItem extends MomentItem {

    public static final String ITEM_ID = "ProfileFriendApplyDescItem";

    public User user;

    public String desc;

    public ProfileDescType type;

    /**
     * Reads user.getUid() before storing anything, so a null user throws; desc and type are stored
     * as given, even when null.
     */
    public ProfileFriendApplyDescItem(User user, String desc, ProfileDescType type){
        super(null, null, user.getUid());
        this.user = user;
        this.desc = desc;
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.ProfileFriendApplyDesc;
    }

    public ProfileDescType getType() {
        return type;
    }

    @Override
    public User getUser() {
        return user;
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

    @Override
    public String getMomentId() {
        return ITEM_ID;
    }

    @Override
    public void setJoinState(int state) {}

    /**
     * Two kinds of description are distinguished: KAKA_COUNT and BOTTOM_TIPS.
     */
    public enum ProfileDescType {
        KAKA_COUNT, BOTTOM_TIPS
    }
}
