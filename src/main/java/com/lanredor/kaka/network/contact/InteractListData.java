/*
 * Same paging shape as ContactRecommendData, but with UserInteractItem entries. It holds an Event,
 * has_next, next_offset and total, each keyed by @SerializedName.
 */
package com.lanredor.kaka.network.contact;

import com.lanredor.kaka.business.contact.interace.UserInteractItem;
import com.lanredor.kaka.network.timeline.Event;
import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

import java.util.List;

public class InteractListData {
    @SerializedName("event")
    public Event event;

    @SerializedName("has_next")
    public boolean hasNext;

    @SerializedName("list")
    public List<UserInteractItem> list;

    @SerializedName("next_offset")
    public long nextOffset;

    @SerializedName("total")
    public int total;

    public Event getEvent() {
        return event;
    }

    public List<UserInteractItem> getList() {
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
        // Appends hasNext, list, event and nextOffset through the builder in that order. total and
        // the closing '}' then go to a Utils helper that returns the finished string.
        return Utils.appendIntCharToString(Utils.newBuilderString("Data{hasNext=").append(hasNext).append(", list=").append(list).append(", event=").append(event).append(", nextOffset=").append(nextOffset).append(", total="), total, '}');
    }
}
