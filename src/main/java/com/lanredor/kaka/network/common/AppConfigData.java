/*
 * Holds app-wide settings that Gson fills from a JSON object, with each field bound to its key by
 * @SerializedName, and exposes getters over them. The only logic is getMatchCode, which runs the
 * server-supplied pattern in friendInviteCodeDetector against text from the caller. toString
 * prints a subset of the fields for logging.
 */
package com.lanredor.kaka.network.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConfigData {
    @SerializedName("appUpdateNotice")
    public AppUpdateConfig appUpdateConfig;

    @SerializedName("quickm_expiration_time")
    public long flashMarginTime;

    @SerializedName("quickm_member_limit")
    public int flashMemberLimit;

    @SerializedName("quickm_wx_member_limit")
    public int flashWechatMemberLimit;

    /**
     * Regex source used by getMatchCode; when it is null or empty, matching is turned off and
     * getMatchCode returns "".
     */
    @SerializedName("friend_invitation_code_detector")
    public String friendInviteCodeDetector;

    @SerializedName("friend_notice_texts")
    public List<String> friendNoticeTexts;

    @SerializedName("intro_video_url")
    public String introVideoUrl;

    @SerializedName("kaka_late_time")
    public long kakaLateTime;

    @SerializedName("default_frame")
    public int mainDefaultPagerIndex;

    @SerializedName("frame_names")
    public List<AppConfigMainPagerTabData> mainPagerTabList;

    @SerializedName("oneclick_login_enabled")
    public boolean oneLoginEnabled;

    @SerializedName("share_texts")
    public List<String> shareTexts;

    public AppUpdateConfig getAppUpdateConfig() {
        return appUpdateConfig;
    }

    public long getFlashMarginTime() {
        return flashMarginTime;
    }

    public int getFlashMemberLimit() {
        return flashMemberLimit;
    }

    public int getFlashWechatMemberLimit() {
        return flashWechatMemberLimit;
    }

    public List<String> getFriendNoticeTexts() {
        return friendNoticeTexts;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public long getKakaLateTime() {
        return kakaLateTime;
    }

    public int getMainDefaultPagerIndex() {
        return mainDefaultPagerIndex;
    }

    public List<AppConfigMainPagerTabData> getMainPagerTabList() {
        return mainPagerTabList;
    }

    /**
     * Compiles friendInviteCodeDetector on every call and returns the first match of the whole
     * pattern found anywhere in str, or "" when the pattern is null or empty or nothing matches.
     * For example, with the pattern \d{6} and str "code 123456 ok" it returns "123456". str must
     * not be null, and a malformed pattern throws PatternSyntaxException.
     */
    public String getMatchCode(String str) {
        if (!TextUtils.isEmpty(friendInviteCodeDetector)) {
            Matcher matcher = Pattern.compile(friendInviteCodeDetector).matcher(str);

            if (matcher.find()) {
                return matcher.group();
            }
        }

        return "";
    }

    public boolean getOneLoginEnabled() {
        return oneLoginEnabled;
    }

    public List<String> getShareTexts() {
        return shareTexts;
    }

    /**
     * Leaves out appUpdateConfig, friendInviteCodeDetector, introVideoUrl and oneLoginEnabled.
     */
    public String toString() {
        return "AppConfigData{flashMemberLimit=" + flashMemberLimit + ", flashMarginTime=" + flashMarginTime + ", kakaLateTime=" + kakaLateTime + ", mainDefaultPagerIndex=" + mainDefaultPagerIndex + ", mainPagerTabList=" + mainPagerTabList + ", shareTexts=" + shareTexts + ", friendNoticeTexts=" + friendNoticeTexts + '}';
    }
}
