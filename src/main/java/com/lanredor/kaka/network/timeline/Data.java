/*
 * The data block of a timeline reply, filled by Gson from JSON. It holds the paging state
 * (has_next, next_offset, total), the list of timeline beans, and optional event, header, tail and
 * display flags. getMomentList builds a fresh list of only the moment entries on each call, and
 * relationship and total can be changed after parsing through setters.
 */
package com.lanredor.kaka.network.timeline;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("has_next")
    public boolean hasNext;

    @SerializedName("list")
    public List<TimeLineBean> list;

    /**
     * Gson accepts either "event" or "eventInfo" for this field, and if both keys appear the one
     * read last wins.
     */
    @SerializedName(value = "event", alternate = "eventInfo")
    public Event event;

    @SerializedName("relationship")
    public int relationship;

    @SerializedName("total")
    public int total;

    @SerializedName("next_offset")
    public long nextOffset;

    @SerializedName("refresh_title")
    public String refreshTitle;

    @SerializedName("header")
    public Header header;

    @SerializedName("footer_time_title")
    public String footerEndTip;

    /**
     * A boxed Boolean, so it is null when the key is absent. Unboxing it straight into a boolean
     * would then throw a NullPointerException.
     */
    @SerializedName("showComment")
    public Boolean showComment;

    @SerializedName("showKmoji")
    public Boolean showKmoji;

    @SerializedName("tail")
    public Tail tail;

    public Event getEvent() {
        return event;
    }

    public String getFooterEndTip() {
        return footerEndTip;
    }

    public Header getHeader() {
        return header;
    }

    public List<TimeLineBean> getList() {
        return list;
    }

    /**
     * Returns a new list on each call, so changing it does not touch the list field. A null list
     * yields an empty result, and the cast assumes isMoment is true only for beans holding a
     * MomentItem.
     */
    public List<MomentItem> getMomentList() {
        ArrayList<MomentItem> momentItems = new ArrayList<>();
        if (list != null) {
            for (TimeLineBean bean : list) {
                if (bean.isMoment()) {
                    momentItems.add((MomentItem) bean.getItem());
                }
            }
        }
        return momentItems;
    }

    public long getNextOffset() {
        return nextOffset;
    }

    public String getRefreshTitle() {
        return refreshTitle;
    }

    public int getRelationship() {
        return relationship;
    }

    public Boolean getShowComment() {
        return showComment;
    }

    public Boolean getShowKmoji() {
        return showKmoji;
    }

    public Tail getTail() {
        return tail;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Prints only the paging, list, event, relationship and total fields.
     */
    @Override
    public String toString() {
        return "Data{" +
                "hasNext=" + hasNext +
                ", list=" + list +
                ", event=" + event +
                ", relationship=" + relationship +
                ", total=" + total +
                ", nextOffset=" + nextOffset +
                '}';
    }
}
