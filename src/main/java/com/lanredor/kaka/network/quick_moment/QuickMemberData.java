/*
 * Feed header row that lists the members of a quick set, parsed by Gson from "list", plus
 * unannotated title, share source, expiry and event id fields. It reports the QuickMemberHeader
 * item type and decides expiry from an absolute time in seconds. User, moment id, create time and
 * join state return fixed values.
 */
package com.lanredor.kaka.network.quick_moment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.google.gson.annotations.SerializedName;

import app.flash.list.FlashConfig;

import java.util.List;

public class QuickMemberData implements Parcelable, TimelineItem {

    public static final FeedLineAdapter.ItemType itemType = FeedLineAdapter.ItemType.QuickMemberHeader;

    public QuickMemberData(Parcel in) {
    }

    public static final Creator<QuickMemberData> CREATOR = new Creator<QuickMemberData>() {
        @Override
        public QuickMemberData createFromParcel(Parcel in) {
            return new QuickMemberData(in);
        }

        @Override
        public QuickMemberData[] newArray(int size) {
            return new QuickMemberData[size];
        }
    };

    public List<QuickMemberItem> getList() {
        return list;
    }

    @SerializedName("list")
    public List<QuickMemberItem> list;
    /**
     * Unannotated, so Gson matches these only by field name; title, flashType and
     * expirationTimeInSecs have setters, eventId does not.
     */
    public String title;
    public FlashConfig.ShareSource flashType;
    public long expirationTimeInSecs;
    public String eventId;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFlashType(FlashConfig.ShareSource flashType) {
        this.flashType = flashType;
    }

    public FlashConfig.ShareSource getFlashType() {
        return flashType;
    }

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

    /**
     * Compares the stored expiry with the current epoch time in whole seconds. With an expiry of
     * 1000, a clock of 1000999 ms gives 1000 < 1000, so not expired; 1001000 ms gives 1001, so
     * expired. An expiry never set stays 0 and reads as expired.
     */
    @Override
    public boolean isExpired() {
        return expirationTimeInSecs < System.currentTimeMillis() / 1000L;
    }

    /**
     * Takes an absolute point in epoch seconds, not a duration, because isExpired compares it
     * directly with the clock.
     */
    @Override
    public void setExpirationTimeInSecs(long expiresAtInSecs) {
        this.expirationTimeInSecs = expiresAtInSecs;
    }

    @Override
    public long getExpirationTimeInSecs() {
        return expirationTimeInSecs;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public int getJoinState() {
        return 0;
    }

    @Override
    public void setJoinState(int joinState) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
