/*
 * Gson target for a page of recommended User entries. It holds an Event, the has_next and
 * next_offset paging fields and a total, each keyed by @SerializedName.
 */
package com.lanredor.kaka.network.contact;

import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.timeline.Event;
import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

import java.util.List;

public class ContactRecommendData {
    @SerializedName("event")
    public Event event;

    @SerializedName("has_next")
    public boolean hasNext;

    @SerializedName("list")
    public List<User> list;

    @SerializedName("next_offset")
    public long nextOffset;

    @SerializedName("total")
    public int total;

    public Event getEvent() {
        return event;
    }

    public List<User> getList() {
        return list;
    }

    public long getNextOffset() {
        return nextOffset;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String toString() {
        // Writes hasNext, list, event and nextOffset through the builder in that order. It then
        // hands total and the closing '}' to a Utils helper that returns the finished string.
        return Utils.appendIntCharToString(Utils.newBuilderString("Data{hasNext=").append(hasNext).append(", list=").append(list).append(", event=").append(event).append(", nextOffset=").append(nextOffset).append(", total="), total, '}');
    }
}
