/*
 * Model of one quick set in the feed, filled by Gson from JSON keys and carried between Android
 * components as a Parcelable. It holds timing (seconds left, expiry, event time, expire duration
 * and its title), counts, the creator and last joiner, and a share type exposed as a
 * FlashConfig.ShareSource. The Parcel constructor and writeToParcel must keep the same field
 * order, and a few setters plus resetRedCount update it after parsing.
 */
package com.lanredor.kaka.network.quick_moment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import app.flash.list.FlashConfig;

public class QuickSetItem implements Parcelable {

    @SerializedName("leftTimeSecond")
    public int leftTimeSecond;
    @SerializedName("joinState")
    public int joinState;
    @SerializedName("joinNum")
    public int joinNum;
    @SerializedName("expirationTime")
    public long expirationTime;

    @SerializedName("friendNum")
    public int friendNum;
    @SerializedName("redCount")
    public int redCount;
    @SerializedName("state")
    public int state;
    @SerializedName("title")
    public String title;
    @SerializedName("user")
    public User user;
    @SerializedName("lastJoinUser")
    public User lastJoinUser;

    /**
     * Gson reads either "event_id" or "eventId" from JSON but writes only "event_id" when it
     * serializes this object.
     */
    @SerializedName(value = "event_id", alternate = "eventId")
    public String eventId;

    @SerializedName("event_time")
    public long eventTime;

    @SerializedName("type")
    public int type; // 1 - wechat, 0 - app

    @SerializedName("quickm_wx_member_limit")
    public int wechatLimit;

    @SerializedName("expireDuration")
    public long expireDuration;

    @SerializedName("expireDurationTitle")
    public String expireDurationTitle;

    /**
     * Reads all sixteen fields in exactly the order writeToParcel writes them, starting with
     * eventId; adding or moving a field on one side only misaligns every value after it. Both User
     * fields use User's class loader so readParcelable can resolve the type.
     */
    public QuickSetItem(Parcel in) {
        eventId = in.readString();
        leftTimeSecond = in.readInt();
        joinState = in.readInt();
        joinNum = in.readInt();
        expirationTime = in.readLong();
        friendNum = in.readInt();
        redCount = in.readInt();
        state = in.readInt();
        title = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        lastJoinUser = in.readParcelable(User.class.getClassLoader());
        eventTime = in.readLong();
        type = in.readInt();
        wechatLimit = in.readInt();
        expireDuration = in.readLong();
        expireDurationTitle = in.readString();
    }

    /**
     * These three setters change only this copy's leftTimeSecond, joinState and joinNum;
     * expirationTime is untouched, so isExpired does not change.
     */
    public void setLeftTimeSecond(int leftTimeSecond) {
        this.leftTimeSecond = leftTimeSecond;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * Treats expirationTime as epoch seconds and compares it with the clock cut to whole seconds.
     * An expiry of 1700 is still live at 1700999 ms and expired from 1701000 ms. A missing key
     * leaves 0, which reads as expired.
     */
    public boolean isExpired() {
        return expirationTime < System.currentTimeMillis() / 1000L;
    }

    public static final Creator<QuickSetItem> CREATOR = new Creator<QuickSetItem>() {
        @Override
        public QuickSetItem createFromParcel(Parcel in) {
            return new QuickSetItem(in);
        }

        @Override
        public QuickSetItem[] newArray(int size) {
            return new QuickSetItem[size];
        }
    };

    public String getEventId() {
        return eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getJoinState() {
        return joinState;
    }

    public int getLeftTimeSecond() {
        return leftTimeSecond;
    }

    public User getUser() {
        return user;
    }

    /**
     * Maps only the value 1 to WECHAT; 0 and every other value, such as 2 or -1, become APP.
     */
    public FlashConfig.ShareSource getType() {
        return type == 1 ? FlashConfig.ShareSource.WECHAT : FlashConfig.ShareSource.APP;
    }

    public String getTitle() {
        return title;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public int getRedCount() {
        return redCount;
    }

    /**
     * Clears the red count on this object only; the method sends nothing anywhere.
     */
    public void resetRedCount() {
        redCount = 0;
    }

    public int getWechatLimit() {
        return wechatLimit;
    }

    public User getLastJoinUser() {
        return lastJoinUser;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public long getExpireDuration() {
        return expireDuration;
    }

    public String getExpireDurationTitle() {
        return expireDurationTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor, so a field added to the class must
     * be written and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeInt(leftTimeSecond);
        dest.writeInt(joinState);
        dest.writeInt(joinNum);
        dest.writeLong(expirationTime);
        dest.writeInt(friendNum);
        dest.writeInt(redCount);
        dest.writeInt(state);
        dest.writeString(title);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(lastJoinUser, flags);
        dest.writeLong(eventTime);
        dest.writeInt(type);
        dest.writeInt(wechatLimit);
        dest.writeLong(expireDuration);
        dest.writeString(expireDurationTitle);
    }
}
