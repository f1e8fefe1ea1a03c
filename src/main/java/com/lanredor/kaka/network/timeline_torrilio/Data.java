package com.lanredor.kaka.network.timeline_torrilio;

import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of torrilio items, shaped like the comment page but holding TorrilioItem; unknown keys are
 * ignored and missing ones keep Java defaults.
 */
public class Data{
    @SerializedName("has_next")
    public boolean hasNext;

    public List<TorrilioItem> getList() {
        return list;
    }

    @SerializedName("list")
    public List<TorrilioItem> list;
    @SerializedName("next_offset")
    public long nextOffset;

    public long getNextOffset() {
        return nextOffset;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    @Override
    public String toString() {
        return "Data{" +
                "has_next = '" + hasNext + '\'' +
                ",list = '" + list + '\'' +
                ",next_offset = '" + nextOffset + '\'' +
                "}";
    }
}
