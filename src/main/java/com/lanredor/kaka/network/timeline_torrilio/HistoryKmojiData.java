/*
 * Holds only the list array of TorrilioItem from a history reply, with no has_next or next_offset;
 * a missing list key leaves the field null.
 */
package com.lanredor.kaka.network.timeline_torrilio;

import com.lanredor.kaka.network.timeline.TorrilioItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryKmojiData {

    @SerializedName("list")
    public List<TorrilioItem> list;

    public List<TorrilioItem> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "Data{" +
                "list = '" + list +
                "}";
    }
}
