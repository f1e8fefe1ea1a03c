/*
 * Holds one timeline moment that Gson fills from JSON and that moves between Android components as
 * a Parcelable. The comment list is created lazily on first access. addComment and removeComment
 * change commentCount together with that list. setExpirationTimeInSecs passes the expiry down to
 * each comment, and isExpired checks it against the wall clock in seconds. writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order, so a new parceled field has to
 * go in at the same position in both.
 */
package com.lanredor.kaka.network.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import app.util3.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class MomentItem implements Parcelable, TimelineItem {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("shoot_times")
    public int shootTimes;
    /**
     * Gson accepts either "secondary_guid" or "secondary" as the key for this field; when
     * deserializing it takes its value from whichever of them is present.
     */
    @SerializedName(value = "secondary_guid", alternate = "secondary")
    public String secondaryGuid;

    /**
     * Stays null when the JSON has no "comments" key, so code should read it through getComments
     * rather than directly.
     */
    @SerializedName("comments")
    public List<CommentItem> comments;

    @SerializedName("create_time")
    public long createTime;
    //"realmoji_count":2
    @SerializedName("realmoji_count")
    public int realmojiCount;

    @SerializedName("moment_id")
    public String momentId;
    @SerializedName("show_type")
    public int showType;
    @SerializedName("event_id")
    public String eventId;
    @SerializedName("user_id")
    public String userId;
    /**
     * As with secondaryGuid, either "primary_guid" or "primary" fills this field.
     */
    @SerializedName(value = "primary_guid", alternate = "primary")
    public String primaryGuid;

    @SerializedName("realmojis")
    public List<TorrilioItem> realmojis;

    @SerializedName("overtime")
    public long overtime;
    @SerializedName("state")
    public int state;

    @SerializedName("user")
    public User user;
    @SerializedName("join_state")
    public int joinState;

    @SerializedName("is_late")
    public boolean isLate;

    @SerializedName("location")
    public String location;

    @SerializedName("primaryType")
    public int primaryType; //0.photo  1.video

    @SerializedName("secondaryType")
    public int secondaryType;

    @SerializedName("hasAudio")
    public int hasAudio;

    @SerializedName("isSecondaryHidden")
    public boolean isSecondaryHidden;

    @SerializedName("showNoFaceBeautyLabel")
    public boolean showNoFaceBeautyLabel;

    @SerializedName("windowPosition")
    public int windowPosition;

    @SerializedName("primaryDevicePosition")
    public int primaryDevicePosition;

    @SerializedName("secondaryDevicePosition")
    public int secondaryDevicePosition;

    //脸部检测算法
    @SerializedName("primaryHasFace")
    public int primaryHasFace;

    @SerializedName("secondaryHasFace")
    public int secondaryHasFace;

    //美白是否开启
    @SerializedName("isFaceBeautyEnabled")
    public int isFaceBeautyEnabled;

    /**
     * The initializer runs only through the declared constructors, and the Parcel constructor
     * overwrites it with whatever was parceled, so getItemType still guards against null.
     */
    public FeedLineAdapter.ItemType itemType = FeedLineAdapter.ItemType.Item;

    /**
     * Has no annotation, so Gson matches it by its field name; it is in seconds, which is the unit
     * isExpired compares it against.
     */
    public long expirationTimeInSecs;

    @SerializedName("primaryThumbnail")
    public String primaryThumbnail;

    @SerializedName("secondaryThumbnail")
    public String secondaryThumbnail;

    /**
     * The value "cell" marks the item as an operation cell (see isOperationCell).
     */
    public String type;

    public String id;

    public String title;

    public String content;

    public String bgImage;

    public String gotoString;

    /**
     * Java reserves the word goto, so the JSON "goto" key is mapped onto gotoX; gotoString is a
     * separate field that Gson fills only from a key with its own name.
     */
    @SerializedName("goto")
    public String gotoX;

    public float ratio;

    public boolean exposured;

    @SerializedName("recReason")
    public RecReason recReason;


    /**
     * Zero means "not computed yet"; getMaxCommentShow caches its result here. It is not parceled,
     * so a copy rebuilt from a Parcel starts again at zero.
     */
    public int maxCommentShow;

    /**
     * Only the three ids are set; comments stay null until getComments creates the list.
     */
    public MomentItem(String momentId, String eventId, String userId) {
        this.momentId = momentId;
        this.eventId = eventId;
        this.userId = userId;
        this.exposured = false;
    }

    public int getShootTimes() {
        return shootTimes;
    }

    public long getOvertime() {
        return overtime;
    }

    public int getState() {
        return state;
    }

    public boolean isOperationCell() {
        // Calling equals on the constant means a null type simply gives false.
        return "cell".equals(type);
    }


    /**
     * Stores the new empty list in the field, so callers get the live list and can change it. Once
     * this has run, writeToParcel writes an empty list instead of null.
     */
    public List<CommentItem> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {
        this.expirationTimeInSecs = expirationTimeInSecs;

        for (CommentItem comment: getComments()) {
            comment.setExpirationTimeInSecs(this.expirationTimeInSecs);
        }
    }

    @Override
    public long getExpirationTimeInSecs() {
        return expirationTimeInSecs;
    }

    /**
     * commentCount is kept separately from the list size; it can be larger when the server reports
     * more comments than were loaded, and this keeps the two moving together.
     */
    public void addComment(CommentItem newComment) {
        getComments().add(newComment);
        commentCount++;
    }

    /**
     * An index at or past the end returns without any change, so commentCount only goes down when
     * an element is actually removed. For example, with 2 loaded comments, removeComment(2) is
     * ignored.
     */
    public void removeComment(int i) {
        List<CommentItem> comments = getComments();
        if (CollectionUtil.isNullOrEmpty(comments)) {
            return;
        }

        if (i >= comments.size()) {
            return;
        }

        comments.remove(i);
        commentCount--;
    }

    /**
     * Reads and writes the realmojis field under a different name; the value may be null when the
     * JSON had no "realmojis".
     */
    public List<TorrilioItem> getKamojis() {
        return realmojis;
    }

    public void setKamojis(List<TorrilioItem> kamojis) {
        this.realmojis = kamojis;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int getJoinState() {
        return joinState;
    }

    @Override
    public void setJoinState(int state) {
        this.joinState = state;
    }

    @Override
    public String getMomentId() {
        return momentId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return itemType == null ? FeedLineAdapter.ItemType.Item : itemType;
    }

    public void setItemType(FeedLineAdapter.ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean isExpired() {
        // Integer division turns milliseconds into whole seconds. With expirationTimeInSecs =
        // 1000, a clock of 1000999 ms gives 1000, so the item is not expired; at 1001000 ms it
        // gives 1001, so it is. A default of zero counts as expired.
        return expirationTimeInSecs < System.currentTimeMillis() / 1000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format that the Parcel constructor reads back field by field. If the
     * two fall out of step, every later field is read with the wrong value. A null list goes
     * through writeTypedList and comes back from createTypedArrayList as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentCount);
        dest.writeInt(shootTimes);
        dest.writeString(secondaryGuid);
        dest.writeTypedList(comments);
        dest.writeLong(createTime);
        dest.writeInt(realmojiCount);
        dest.writeString(momentId);
        dest.writeInt(showType);
        dest.writeString(eventId);
        dest.writeString(userId);
        dest.writeString(primaryGuid);
        dest.writeTypedList(realmojis);
        dest.writeLong(overtime);
        dest.writeInt(state);
        dest.writeParcelable(user, flags);
        dest.writeInt(joinState);
        // Booleans are stored as one byte each and turned back into booleans by testing for != 0.
        dest.writeByte((byte) (isLate ? 1 : 0));
        dest.writeString(location);
        dest.writeInt(primaryType);
        dest.writeInt(secondaryType);
        dest.writeInt(hasAudio);
        dest.writeByte((byte) (isSecondaryHidden ? 1 : 0));
        dest.writeByte((byte) (showNoFaceBeautyLabel ? 1 : 0));
        dest.writeInt(windowPosition);
        dest.writeString(title);
        dest.writeString(gotoString);
        dest.writeString(content);
        dest.writeLong(expirationTimeInSecs);
        dest.writeString(type);
        dest.writeString(gotoX);
        dest.writeString(bgImage);
        dest.writeFloat(ratio);
        dest.writeString(id);
        dest.writeByte((byte) (exposured ? 1 : 0));
        dest.writeInt(primaryDevicePosition);
        dest.writeInt(secondaryDevicePosition);
        dest.writeInt(primaryHasFace);
        dest.writeInt(secondaryHasFace);
        dest.writeInt(isFaceBeautyEnabled);
        dest.writeString(primaryThumbnail);
        dest.writeString(secondaryThumbnail);
        // Both of these use Java serialization inside the Parcel; itemType is an enum, and enums
        // are always Serializable.
        dest.writeSerializable(recReason);
        dest.writeSerializable(itemType);
    }

    public int getHasAudio() {
        return hasAudio;
    }

    public void setPrimaryType(int primaryType) {
        this.primaryType = primaryType;
    }

    public void setSecondaryType(int secondaryType) {
        this.secondaryType = secondaryType;
    }

    public int getPrimaryType() {
        return primaryType;
    }

    public int getSecondaryType() {
        return secondaryType;
    }

    public String getPrimaryGuid() {
        return primaryGuid;
    }

    public String getSecondaryGuid() {
        return secondaryGuid;
    }

    public String getPrimaryThumbnail() {
        return primaryThumbnail;
    }

    public String getSecondaryThumbnail() {
        return secondaryThumbnail;
    }

    public String getLocation() {
        return location;
    }

    public boolean isLate() {
        return isLate;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }

    public void setRealmojiCount(int realmojiCount) {
        this.realmojiCount = realmojiCount;
    }

    public int getRealmojiCount() {
        return realmojiCount;
    }

    /**
     * Reads in the same order that writeToParcel writes; maxCommentShow is not among the fields
     * and stays zero.
     */
    public MomentItem(Parcel in) {
        commentCount = in.readInt();
        shootTimes = in.readInt();
        secondaryGuid = in.readString();
        comments = in.createTypedArrayList(CommentItem.CREATOR);
        createTime = in.readLong();
        realmojiCount = in.readInt();
        momentId = in.readString();
        showType = in.readInt();
        eventId = in.readString();
        userId = in.readString();
        primaryGuid = in.readString();
        realmojis = in.createTypedArrayList(TorrilioItem.CREATOR);
        overtime = in.readLong();
        state = in.readInt();
        // The class loader for User is passed so that the Parcelable class can be found when
        // unparceling.
        user = in.readParcelable(User.class.getClassLoader());
        joinState = in.readInt();
        isLate = in.readByte() != 0;
        location = in.readString();
        primaryType = in.readInt();
        secondaryType = in.readInt();
        hasAudio = in.readInt();
        isSecondaryHidden = in.readByte() != 0;
        showNoFaceBeautyLabel = in.readByte() != 0;
        windowPosition = in.readInt();
        title = in.readString();
        gotoString = in.readString();
        content = in.readString();
        expirationTimeInSecs = in.readLong();
        type = in.readString();
        gotoX = in.readString();
        bgImage = in.readString();
        ratio = in.readFloat();
        id = in.readString();
        exposured = in.readByte() != 0;
        primaryDevicePosition = in.readInt();
        secondaryDevicePosition = in.readInt();
        primaryHasFace = in.readInt();
        secondaryHasFace = in.readInt();
        isFaceBeautyEnabled = in.readInt();
        primaryThumbnail = in.readString();
        secondaryThumbnail = in.readString();
        recReason = (RecReason) in.readSerializable();
        itemType = (FeedLineAdapter.ItemType) in.readSerializable();
    }

    public int getWindowPosition() {
        return windowPosition;
    }

    public int getPrimaryDevicePosition() {
        return primaryDevicePosition;
    }

    public int getPrimaryHasFace() {
        return primaryHasFace;
    }

    public int getSecondaryDevicePosition() {
        return secondaryDevicePosition;
    }

    public int getSecondaryHasFace() {
        return secondaryHasFace;
    }

    public int getIsFaceBeautyEnabled() {
        return isFaceBeautyEnabled;
    }

    /**
     * The Android Parcelable mechanism looks up this static field by name to rebuild instances and
     * arrays.
     */
    public static final Creator<MomentItem> CREATOR = new Creator<MomentItem>() {
        @Override
        public MomentItem createFromParcel(Parcel in) {
            return new MomentItem(in);
        }

        @Override
        public MomentItem[] newArray(int size) {
            return new MomentItem[size];
        }
    };

    @Override
    public String toString() {
        // The device-position, face, beauty, thumbnail and recReason fields are not included in
        // this text.
        return "MomentItem{" +
                "commentCount=" + commentCount +
                ", shootTimes=" + shootTimes +
                ", secondaryGuid='" + secondaryGuid + '\'' +
                ", comments=" + comments +
                ", createTime=" + createTime +
                ", realmojiCount=" + realmojiCount +
                ", momentId='" + momentId + '\'' +
                ", showType=" + showType +
                ", eventId='" + eventId + '\'' +
                ", userId='" + userId + '\'' +
                ", primaryGuid='" + primaryGuid + '\'' +
                ", realmojis=" + realmojis +
                ", overtime=" + overtime +
                ", state=" + state +
                ", user=" + user +
                ", joinState=" + joinState +
                ", isLate=" + isLate +
                ", location='" + location + '\'' +
                ", primaryType=" + primaryType +
                ", secondaryType=" + secondaryType +
                ", hasAudio=" + hasAudio +
                ", isSecondaryHidden=" + isSecondaryHidden +
                ", showNoFaceBeautyLabel=" + showNoFaceBeautyLabel +
                ", windowPosition=" + windowPosition +
                ", itemType=" + itemType +
                ", title='" + title + '\'' +
                ", gotoString='" + gotoString + '\'' +
                ", content='" + content + '\'' +
                ", expirationTimeInSecs=" + expirationTimeInSecs +
                ", type='" + type + '\'' +
                ", gotoX='" + gotoX + '\'' +
                ", bgImage='" + bgImage + '\'' +
                ", ratio=" + ratio +
                ", id='" + id + '\'' +
                ", exposured=" + exposured +
                '}';
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the cached value when one exists. Otherwise it caps at the loaded list size when the
     * server count is higher, and falls back to 500 when all comments are loaded. Example:
     * commentCount 12 with 3 loaded gives 3; commentCount 3 with 3 loaded gives 500. When the list
     * is empty the result is 0, which looks unset, so it is worked out again on each call. A
     * nonzero result is kept even if comments are added later.
     */
    public int getMaxCommentShow() {
        if (this.maxCommentShow != 0) {
            return maxCommentShow;
        }
        if (commentCount > getComments().size()) {
            this.maxCommentShow = getComments().size();
        } else {
            this.maxCommentShow = 500;
        }
        return this.maxCommentShow;
    }

    public boolean isShowNoFaceBeautyLabel() {
        return showNoFaceBeautyLabel;
    }

    public boolean isSecondaryHidden() {
        return isSecondaryHidden;
    }
}
