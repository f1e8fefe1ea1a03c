/*
 * Mutable holder for a bubble's id, creation time, show permission, show time and activity id,
 * filled by the constructor and changed through setters.
 */
package com.lanredor.kaka.widgets.v.pushbubble;

public class ShowLock {

    /**
     * 弹框id
     */
    private String bubbleId;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 是否可以显示
     */
    private boolean allowShow = true;

    /**
     * 展示时间
     */
    private int showTime;

    /**
     * 活动id
     */
    private int actId;

    /**
     * This is the only constructor, so the true default on allowShow is always replaced by the
     * caller's value.
     */
    public ShowLock(String bubbleId, long createTime, boolean allowShow, int showTime, int actId) {
        this.bubbleId = bubbleId;
        this.createTime = createTime;
        this.allowShow = allowShow;
        this.showTime = showTime;
        this.actId = actId;
    }

    public int getActId() {
        return actId;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public boolean isAllowShow() {
        return allowShow;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    /**
     * No field here is derived from the others, and allowShow changes only through the constructor
     * and this setter.
     */
    public void setAllowShow(boolean allowShow) {
        this.allowShow = allowShow;
    }

    public void setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
