/*
 * Holds one timeline record that Gson fills from JSON keys such as moment_id and event_id,
 * including two nested User objects, user and toUser, and moves it across Android boundaries as a
 * Parcelable. The client-side fields joinState, expirationTimeInSecs and location are set
 * afterwards and travel in the parcel too. Equality and hashing use only the four id strings, and
 * isExpired compares the stored expiry with the device clock in seconds.
 */
package com.lanredor.kaka.network.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TorrilioItem implements Parcelable, TimelineItem {

    @SerializedName("moment_id")
    public String momentId;
    @SerializedName("moji_type")
    public int mojiType;
    @SerializedName("moji_id")
    public String mojiId;
    @SerializedName("image")
    public String image;
    @SerializedName("event_id")
    public String eventId;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("state")
    public int state;

    @SerializedName("user")
    public User user;

    @SerializedName("to_user")
    public User toUser;

    /**
     * Not annotated, so Gson matches these by their Java field names if the JSON has them; the
     * constructor below never sets them.
     */
    public int joinState;

    public long expirationTimeInSecs;

    public String location;

    /**
     * Static, so Gson skips it; every instance reports Kaomoji through getItemType.
     */
    public static final FeedLineAdapter.ItemType itemType = FeedLineAdapter.ItemType.Kaomoji;

    /**
     * Sets only the eight server fields; user, toUser, joinState, location and
     * expirationTimeInSecs keep their defaults, so with expiry 0 isExpired returns true until an
     * expiry is set.
     */
    public TorrilioItem(String momentId, int mojiType, String mojiId, String image, String eventId, long createTime,
                      String userId, int state) {
        this.momentId = momentId;
        this.mojiType = mojiType;
        this.mojiId = mojiId;
        this.image = image;
        this.eventId = eventId;
        this.createTime = createTime;
        this.userId = userId;
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor must read back in the same
     * order and types; a new field has to go at the matching position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(momentId);
        dest.writeInt(mojiType);
        dest.writeString(mojiId);
        dest.writeString(image);
        dest.writeString(eventId);
        dest.writeLong(createTime);
        dest.writeString(userId);
        dest.writeInt(state);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(toUser, flags);
        dest.writeInt(joinState);
        dest.writeLong(expirationTimeInSecs);
        dest.writeString(location);
    }

    public TorrilioItem(Parcel in) {
        momentId = in.readString();
        mojiType = in.readInt();
        mojiId = in.readString();
        image = in.readString();
        eventId = in.readString();
        createTime = in.readLong();
        userId = in.readString();
        state = in.readInt();
        // Passes the User class loader so the nested Parcelables can be recreated; a null user
        // written by writeParcelable comes back as null.
        user = in.readParcelable(User.class.getClassLoader());
        toUser = in.readParcelable(User.class.getClassLoader());
        joinState = in.readInt();
        expirationTimeInSecs = in.readLong();
        location = in.readString();
    }

    /**
     * Rebuilds items from a parcel through the Parcel constructor, and sizes arrays for Parcel's
     * array reads.
     */
    public static final Creator<TorrilioItem> CREATOR = new Creator<TorrilioItem>() {
        @Override
        public TorrilioItem createFromParcel(Parcel in) {
            return new TorrilioItem(in);
        }

        @Override
        public TorrilioItem[] newArray(int size) {
            return new TorrilioItem[size];
        }
    };

    @Override
    public String getMomentId() {
        return momentId;
    }

    public int getMojiType() {
        return mojiType;
    }

    public String getMojiId() {
        return mojiId;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {
        this.expirationTimeInSecs = expirationTimeInSecs;
    }

    @Override
    public long getExpirationTimeInSecs() {
        return expirationTimeInSecs;
    }

    public String getUserId() {
        return userId;
    }

    public int getState() {
        return state;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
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
    public boolean isExpired() {
        // Converts the clock to whole seconds by integer division before comparing: with expiry
        // 1000, a clock of 1000999 ms gives 1000 and the item is still live, while 1001000 ms
        // gives 1001 and it is expired.
        return expirationTimeInSecs < System.currentTimeMillis() / 1000;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires the exact class, so an instance of a subclass never equals a TorrilioItem.
        if (null == obj || TorrilioItem.class != obj.getClass()) {
            return false;
        }

        TorrilioItem otherItem = (TorrilioItem) obj;
        // Equal only when momentId, mojiId, eventId and userId all match; state, createTime, the
        // users and the client-side fields are ignored, so two copies of the same record with
        // different state still count as equal.
        return !(!momentId.equals(otherItem.momentId) || !mojiId.equals(otherItem.mojiId)
                || !eventId.equals(otherItem.eventId)
                || !userId.equals(otherItem.userId));
    }

    @Override
    public int hashCode() {
        // Hashes the same four ids that equals compares, so equal items always get equal hash
        // codes.
        return Objects.hash(momentId, mojiId, eventId, userId);
    }

    @Override
    public String toString() {
        // Prints the server fields and user, but leaves out toUser and the client-side fields.
        final StringBuilder sb = new StringBuilder("List{");
        sb.append("moment_id = '").append(momentId).append('\'');
        sb.append(",moji_type = '").append(mojiType).append('\'');
        sb.append(",moji_id = '").append(mojiId).append('\'');
        sb.append(",image = '").append(image).append('\'');
        sb.append(",event_id = '").append(eventId).append('\'');
        sb.append(",create_time = '").append(createTime).append('\'');
        sb.append(",user_id = '").append(userId).append('\'');
        sb.append(",state = '").append(state).append('\'');
        sb.append(",user = '").append(user).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return itemType;
    }
}
