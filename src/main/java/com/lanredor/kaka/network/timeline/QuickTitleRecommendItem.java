/*
 * Describes a quick title recommendation row that reports the QUICK_TITLE_RECOMMEND type. It
 * carries a theme, a user count, banner and play texts, an avatar list, a list of moment items,
 * and a goto string filled from the JSON key goto. The TimelineItem getters return fixed zero,
 * false or null values, and the setters do nothing.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickTitleRecommendItem implements TimelineItem {

    public String theme;
    public int userNum;
    public String bannerTitle;
    public String playIntroduce;
    public String avatarDesc;
    public List<User> avatarList;
    public List<MomentItem> kkList;
    /**
     * The JSON key goto is mapped to gotoStr because goto is a reserved word in Java.
     */
    @SerializedName("goto")
    public String gotoStr;

    public QuickTitleRecommendItem() {}

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.QUICK_TITLE_RECOMMEND;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public String getEventId() {
        return null;
    }

    @Override
    public long getExpirationTimeInSecs() {
        return 0;
    }

    @Override
    public int getJoinState() {
        return 0;
    }

    @Override
    public String getMomentId() {
        return null;
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

    }

    @Override
    public void setJoinState(int state) {}

    @Override
    public void setUser(User user) {}

}
