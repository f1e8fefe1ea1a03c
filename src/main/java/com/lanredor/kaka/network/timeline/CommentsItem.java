/*
 * Holds one comment on a moment, filled by Gson from the JSON fields named in the annotations, and
 * lets it travel between Android components as a Parcelable. The Parcel constructor must read the
 * six fields in the same sequence that writeToParcel writes them, and CREATOR hands each parcel to
 * that constructor.
 */
package com.lanredor.kaka.network.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentsItem implements Parcelable {

    @SerializedName("moment_id")
    private long momentId;
    @SerializedName("create_time")
    private int createTime;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("state")
    private int state;
    @SerializedName("comment_id")
    private long commentId;
    @SerializedName("content")
    private String content;

    /**
     * Reads long, int, long, int, long, String in the same order writeToParcel writes them, so a
     * new field has to be added at the same position in both methods.
     */
    public CommentsItem(Parcel in) {
        momentId = in.readLong();
        createTime = in.readInt();
        userId = in.readLong();
        state = in.readInt();
        commentId = in.readLong();
        content = in.readString();
    }

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getCreateTime() {
        return createTime;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getState() {
        return state;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "CommentsItem{" + "moment_id = '" + momentId + '\'' + ",create_time = '" + createTime + '\'' + ",user_id = '" + userId + '\'' + ",state = '" + state + '\'' + ",comment_id = '" + commentId + '\'' + ",content = '" + content + '\'' + "}";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(momentId);
        dest.writeInt(createTime);
        dest.writeLong(userId);
        dest.writeInt(state);
        dest.writeLong(commentId);
        dest.writeString(content);
    }

    /**
     * Android uses this to rebuild single items and arrays of them from a parcel.
     */
    public static final Creator<CommentsItem> CREATOR = new Creator<CommentsItem>() {
        @Override
        public CommentsItem createFromParcel(Parcel in) {
            return new CommentsItem(in);
        }

        @Override
        public CommentsItem[] newArray(int size) {
            return new CommentsItem[size];
        }
    };
}
