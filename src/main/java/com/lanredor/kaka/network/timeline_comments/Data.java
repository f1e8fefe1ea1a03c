/*
 * Holds one page of comment items read by Gson from the keys has_next, list and next_offset; the
 * getters just return the public fields. A key absent from the JSON leaves false, null or 0.
 */
package com.lanredor.kaka.network.timeline_comments;

import com.lanredor.kaka.network.timeline.CommentItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("has_next")
    public boolean hasNext;

    public List<CommentItem> getList() {
        return list;
    }

    @SerializedName("list")
    public List<CommentItem> list;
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
