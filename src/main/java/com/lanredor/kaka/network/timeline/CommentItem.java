/*
 * A comment in the feed, filled by Gson from JSON and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must list the fields in the same order with
 * the same types, because Parcel data carries no names. joinState, eventId and
 * expirationTimeInSecs have no @SerializedName, so they are filled by callers through setters or
 * read by Gson under their Java field names. Expiry is checked against the device clock in
 * seconds.
 */
package com.lanredor.kaka.network.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class CommentItem implements TimelineItem, Parcelable {

    /**
     * Shared by every instance, and getItemType returns it so all comments report the Comment
     * type.
     */
    public static final FeedLineAdapter.ItemType itemType = FeedLineAdapter.ItemType.Comment;

    @SerializedName("moment_id")
    public String momentId;

    /**
     * Stored as an int but returned as a long by getCreateTime.
     */
    @SerializedName("create_time")
    public int createTime;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("state")
    public int state;

    @SerializedName("comment_id")
    public String commentId;

    @SerializedName("content")
    public String content;

    /**
     * writeToParcel does not write this field and the parcel constructor does not read it, so a
     * copy rebuilt from a parcel starts with 0.
     */
    public int joinState;

    public String eventId;

    @SerializedName("user")
    public User user;

    @SerializedName("to_user")
    public User toUser;

    /**
     * A Unix time in seconds. It stays 0 unless it is set, and a value of 0 makes isExpired return
     * true.
     */
    public long expirationTimeInSecs;

    @SerializedName("location")
    public String location;

    /**
     * Reads the values back in exactly the order writeToParcel wrote them, so adding or moving a
     * field means changing both methods the same way.
     */
    public CommentItem(Parcel in) {
        momentId = in.readString();
        createTime = in.readInt();
        userId = in.readString();
        state = in.readInt();
        commentId = in.readString();
        content = in.readString();
        eventId = in.readString();
        // User's class loader is passed so the Parcelable user objects can be rebuilt, and null is
        // read back for a null that was written.
        user = in.readParcelable(User.class.getClassLoader());
        toUser = in.readParcelable(User.class.getClassLoader());
        expirationTimeInSecs = in.readLong();
        location = in.readString();
    }

    @Override
    public String getMomentId() {
        return momentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public int getState() {
        return state;
    }

    public User getToUser() {
        return toUser;
    }

    @Override
    public int getJoinState() {
        return joinState;
    }

    @Override
    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return itemType;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    @Override
    public long getExpirationTimeInSecs() {
        return expirationTimeInSecs;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {
        this.expirationTimeInSecs = expirationTimeInSecs;
    }

    @Override
    public boolean isExpired() {
        // Compares whole seconds. With expiration 1000 and a clock of 1000500 ms, the current
        // second is 1000 and 1000 < 1000 is false, so the item only counts as expired from second
        // 1001.
        return expirationTimeInSecs < System.currentTimeMillis() / 1000;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Covers only the fields from moment_id to content, leaving out eventId, the users, expiry and
     * location.
     */
    @Override
    public String toString() {
        return "CommentsItem{" +
                "moment_id = '" + momentId + '\'' +
                ",create_time = '" + createTime + '\'' +
                ",user_id = '" + userId + '\'' +
                ",state = '" + state + '\'' +
                ",comment_id = '" + commentId + '\'' +
                ",content = '" + content + '\'' +
                "}";
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the parcel constructor reads them. The two User fields go
     * through writeParcelable with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(momentId);
        dest.writeInt(createTime);
        dest.writeString(userId);
        dest.writeInt(state);
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeString(eventId);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(toUser, flags);
        dest.writeLong(expirationTimeInSecs);
        dest.writeString(location);
    }

    /**
     * Android builds CommentItem objects and arrays from parcels through this static CREATOR
     * field.
     */
    public static final Creator<CommentItem> CREATOR = new Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };
}
