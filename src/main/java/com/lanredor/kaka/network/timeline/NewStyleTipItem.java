/*
 * Timeline entry carrying a title, a list of subtitle pieces, an id and a notify-check flag, all
 * filled through public fields; the feed adapter sees it as NEW_STYLE_TIP, and the rest of
 * TimelineItem answers with null, zero or false while the setters keep nothing.
 */
package com.lanredor.kaka.network.timeline;

import com.lanredor.kaka.business.mainfeed.FeedLineAdapter;
import com.lanredor.kaka.network.User;

import java.io.Serializable;
import java.util.List;

public class NewStyleTipItem implements TimelineItem {


    public String title;
    public List<SubTitleBean> subTitleList;
    public String id;
    public boolean showNotifyCheck;

    @Override
    public FeedLineAdapter.ItemType getItemType() {
        return FeedLineAdapter.ItemType.NEW_STYLE_TIP;
    }

    /**
     * Serializable piece pairing a text with a color string, both kept exactly as set.
     */
    public static class SubTitleBean implements Serializable {
        public String text;
        public String color;
    }

    @Override
    public String getMomentId() {
        return null;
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
    public User getUser() {
        return null;
    }

    @Override
    public void setUser(User user) {

    }

    @Override
    public int getJoinState() {
        return 0;
    }

    @Override
    public void setJoinState(int joinState) {

    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void setExpirationTimeInSecs(long expirationTimeInSecs) {

    }

    @Override
    public long getExpirationTimeInSecs() {
        return 0;
    }
}
