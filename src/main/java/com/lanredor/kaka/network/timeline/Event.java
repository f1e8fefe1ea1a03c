/*
 * An event that Gson reads from JSON and Android passes between components as a Parcelable. The
 * parcel constructor and writeToParcel move all twelve fields in one fixed order with matching
 * types. Apart from parsing and unparcelling, joinState is the only field changed, through
 * setJoinState. isFreshThanMe compares two events by event_time.
 */
package com.lanredor.kaka.network.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Event implements Parcelable {

    @SerializedName("image")
    public String image;

    @SerializedName("event_id")
    public String eventId;

    @SerializedName("event_type")
    public int eventType;

    /**
     * Gson reads either "join_state" or "joinState" into this field.
     */
    @SerializedName(value = "join_state", alternate = "joinState")
    public int joinState;

    /**
     * An int, unlike eventTime and seq, which are longs, so the parcel uses readInt and writeInt
     * for it.
     */
    @SerializedName("publish_date")
    public int publishDate;

    @SerializedName("event_time")
    public long eventTime;

    @SerializedName("seq")
    public long seq;

    @SerializedName("content")
    public String content;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("redCount")
    public int redCount;

    @SerializedName("leftTimeSecond")
    public long leftTimeSecond;

    @SerializedName("state")
    public int state;

    /**
     * Reads the fields in the order writeToParcel writes them, so a reordering in one method has
     * to be made in the other.
     */
    public Event(Parcel in) {
        image = in.readString();
        eventId = in.readString();
        eventType = in.readInt();
        joinState = in.readInt();
        publishDate = in.readInt();
        eventTime = in.readLong();
        seq = in.readLong();
        content = in.readString();
        avatar = in.readString();
        redCount = in.readInt();
        leftTimeSecond = in.readLong();
        state = in.readInt();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getEventId() {
        return eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getImage() {
        return image;
    }

    public int getJoinState() {
        return joinState;
    }

    public long getLeftTimeSecond() {
        return leftTimeSecond;
    }

    public int getPublishDate() {
        return publishDate;
    }

    public int getRedCount() {
        return redCount;
    }

    public long getSeq() {
        return seq;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when the argument is non-null and its eventTime is strictly greater than this
     * one's. With times 100 and 100 the result is false, and a null argument gives false.
     */
    public boolean isFreshThanMe(Event event) {
        if (event != null && event.getEventTime() > this.eventTime) {
            return true;
        }

        return false;
    }

    /**
     * The only field that can change after construction, for example when an event's join state is
     * changed without reparsing it.
     */
    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    /**
     * Leaves out avatar, redCount, leftTimeSecond and state.
     */
    @Override
    public String toString() {
        return "Event{" +
                "image = '" + image + '\'' +
                ",event_id = '" + eventId + '\'' +
                ",event_type = '" + eventType + '\'' +
                ",joinState = '" + joinState + '\'' +
                ",publish_date = '" + publishDate + '\'' +
                ",event_time = '" + eventTime + '\'' +
                ",seq = '" + seq + '\'' +
                ",content = '" + content + '\'' +
                "}";
    }

    /**
     * Writes longs for eventTime, seq and leftTimeSecond and ints for the other numbers, matching
     * the reads in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(eventId);
        dest.writeInt(eventType);
        dest.writeInt(joinState);
        dest.writeInt(publishDate);
        dest.writeLong(eventTime);
        dest.writeLong(seq);
        dest.writeString(content);
        dest.writeString(avatar);
        dest.writeInt(redCount);
        dest.writeLong(leftTimeSecond);
        dest.writeInt(state);
    }

    /**
     * Android uses this static CREATOR to rebuild Event objects and arrays from a parcel.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
