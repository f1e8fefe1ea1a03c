/*
 * Holds one page of a Gson-mapped payload. The JSON keys named in the annotations fill a user
 * list, a total, a paging offset with a has-next flag, an event and a refresh title. Getters
 * expose each field, and only list and total have setters.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoPublishFriendData {

    @SerializedName("next_offset")
    public long nextOffset;
    @SerializedName("has_next")
    public boolean hasNext;
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<User> list;
    @SerializedName("event")
    public Event event;

    public Event getEvent() { return event; }
    public List<User> getList() { return list; }
    public long getNextOffset() { return nextOffset; }
    public String getRefreshTitle() { return refreshTitle; }
    public int getTotal() { return total; }
    public boolean isHasNext() { return hasNext; }

    public void setList(List<User> list) {
        this.list = list;
    }
    public void setTotal(int t) {
        total = t;
    }
    @SerializedName("refresh_title")
    public String refreshTitle;

    @Override
    public String toString() {
        // The string covers hasNext, list, event and nextOffset only, leaving out total and
        // refreshTitle; a null list or event prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("Data{").append("hasNext=").append(hasNext)
                .append(", list=").append(list).append(", event=").append(event)
                .append(", nextOffset=").append(nextOffset).append('}');
        return sb.toString();
    }
}
