/*
 * Feed entry that pairs a user with a total count, reusing the moment item base but returning
 * fixed or empty values for the moment-specific fields.
 */
package com.lanredor.kaka.network.timeline;

import android.os.Parcel;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

public class ProfileTotalCountIntroItem extends MomentItem {
    /**
     * Returned as the moment id by every instance, so all instances share one id.
     */
    public static final String ITEM_ID = "ProfileTotalCountIntroItem";
    public User user;
    public int mCount;

    public ProfileTotalCountIntroItem(Parcel in) {
        super(in);
    }

    public ProfileTotalCountIntroItem(String topic, String thumbnail, String pictureUrl) {
        super(topic, thumbnail, pictureUrl);
    }

    public ProfileTotalCountIntroItem(User user, int totalCount) {
        // The user's uid goes into the base slot the other constructor names pictureUrl; user must
        // be non-null.
        super(null, null, user.getUid());
        this.user = user;
        this.mCount = totalCount;
    }

    @Override
    public String getMomentId() {
        return ITEM_ID;
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        // The adapter gets UN_KNOWN rather than a dedicated item type.
        return FeedLineAdapter.ItemType.UN_KNOWN;
    }

    @Override
    public int getJoinState() {
        return 0;
    }

    /**
     * Discards the value, so getJoinState keeps returning 0.
     */
    @Override
    public void setJoinState(int joinState) {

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
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }
}
