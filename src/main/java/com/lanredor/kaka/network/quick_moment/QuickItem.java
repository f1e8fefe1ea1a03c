/*
 * Feed row that holds a list of QuickSetItem entries, parsed by Gson from "list" and passed
 * between Android components as a Parcelable. As a TimelineItem it always reports the
 * QuickListHeader type. Its other TimelineItem methods return fixed values: a null user, null
 * moment and event ids, zero time and join state and not expired, and its setters do nothing.
 */
package com.lanredor.kaka.network.quick_moment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickItem implements TimelineItem, Parcelable {

    @SerializedName("list")
    public List<QuickSetItem> list;

    public List<QuickSetItem> getList() {
        return list;
    }

    public static final FeedLineAdapter.ItemType itemType = FeedLineAdapter.ItemType.QuickListHeader;

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return itemType;
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public void setUser(User user) {

    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public String getMomentId() {
        return null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

    }

    /**
     * Returns -1 instead of a timestamp; with isExpired fixed at false, this row never expires.
     */
    @Override
    public long getExpirationTimeInSecs() {
        return -1;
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
    public void setJoinState(int joinState) {

    }

    /**
     * Only the list travels through a parcel. It must be read with QuickSetItem.CREATOR to match
     * writeTypedList in writeToParcel, and a null list written there comes back as null.
     */
    public QuickItem(Parcel in) {
        list = in.createTypedArrayList(QuickSetItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static final Creator<QuickItem> CREATOR = new Creator<QuickItem>() {
        @Override
        public QuickItem createFromParcel(Parcel in) {
            return new QuickItem(in);
        }

        @Override
        public QuickItem[] newArray(int size) {
            return new QuickItem[size];
        }
    };
}
