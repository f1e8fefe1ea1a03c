/*
 * Gson model of one interaction notice: each field is filled from the JSON key in its
 * SerializedName, and the view holders read it through the getters. noticeType decides how a
 * report is sent, referId names what a report targets and noticeId names what a delete removes.
 */
package com.lanredor.kaka.business.contact.interace;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class UserInteractItem {

    /**
     * Type codes compared with noticeType; in the view holders only COMMENT and TORRILIO lead to a
     * report request, sent as comment and moji respectively.
     */
    public static int NOTICE_TYPE_COMMENT = 1;
    public static int NOTICE_TYPE_TORRILIO = 2;
    public static int NOTICE_TYPE_FEED_AUTH = 3;
    public static int NOTICE_TYPE_TORRILIO_AUTH = 4;
    public static int NOTICE_TYPE_AVATAR_AUTH = 5;
    public static int NOTICE_TYPE_TEXT = 6;

    @SerializedName("notice_id")
    public String noticeId;
    /**
     * Passed to TimeUtils.timeAgo for the row's relative time.
     */
    @SerializedName("create_time")
    public int createTime;
    /**
     * Optional side image; an empty value hides the row's right image.
     */
    @SerializedName("image")
    public String image;
    @SerializedName("content")
    public String content;
    @SerializedName("moment_id")
    public String momentId;
    /**
     * Sender of the notice; onBind and the profile tap dereference it, so a shown row needs a
     * non-null user.
     */
    @SerializedName("user")
    public User user;
    /**
     * Used by the torrilio row for its picture, while mojiType picks its level icon.
     */
    @SerializedName("moji_image")
    public String mojiImage;
    /**
     * Navigation text handed to GotoUtil.decodeAndNavigate when the row is tapped.
     */
    @SerializedName("goto")
    public String gotoText;
    @SerializedName("moji_type")
    public int mojiType;
    @SerializedName("notice_type")
    public int noticeType;
    /**
     * Id of the reported object, sent together with the report type.
     */
    @SerializedName("refer_id")
    public String referId;

    public String getNoticeId() {
        return noticeId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getMomentId() {
        return momentId;
    }

    public User getUser() {
        return user;
    }

    public String getMojiImage() {
        return mojiImage;
    }

    public String getGotoText() {
        return gotoText;
    }

    public int getMojiType() {
        return mojiType;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getReferId() {
        return referId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setMojiImage(String mojiImage) {
        this.mojiImage = mojiImage;
    }

    public void setGotoText(String gotoText) {
        this.gotoText = gotoText;
    }

    public void setMojiType(int mojiType) {
        this.mojiType = mojiType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    /**
     * Lists every field except momentId and referId.
     */
    @Override
    public String toString() {
        return "UserInteractItem{" +
                "noticeId='" + noticeId + '\'' +
                ", createTime=" + createTime +
                ", image='" + image + '\'' +
                ", content='" + content + '\'' +
                ", user=" + user +
                ", mojiImage='" + mojiImage + '\'' +
                ", gotoText='" + gotoText + '\'' +
                ", mojiType=" + mojiType +
                ", noticeType=" + noticeType +
                '}';
    }
}
