/*
 * Holds the data payload of VideoswitchResponse: the isLock flag, needInviteNum, text, a list of
 * User, total and has_next. Unlike the timeline pages it carries a total but no next_offset;
 * absent keys leave false, 0 or null.
 */
package com.lanredor.kaka.network.videoswitch;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoSwitchData {
    @SerializedName("needInviteNum")
    public int needInviteNum;
    @SerializedName("text")
    public String text;

    public boolean isLock() {
        return isLock;
    }

    @SerializedName("isLock")
    public boolean isLock;

    public List<User> getList() {
        return list;
    }

    @SerializedName("list")
    public List<User> list;
    @SerializedName("total")
    public int total;
    @SerializedName("has_next")
    public boolean hasNext;

    public int getNeedInviteNum() {
        return needInviteNum;
    }

    public String getText() {
        return text;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }


}
