/*
 * Carries settings that Gson fills from a JSON payload, including a nested DiscoverDisableInfo and
 * a CameraConfig. Fields with @SerializedName read the named key; the rest read a key spelled like
 * the field name under Gson's default naming. Because the class has a no-argument constructor, the
 * field initializers run before Gson writes any values. Keys missing from the JSON therefore keep
 * these defaults: true for openWxQuickEntrance, 20 for kakaTitleTextNum, and a fresh
 * DiscoverDisableInfo.
 */
package com.lanredor.kaka.network.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AppNeedLoginConfigData implements Serializable {

    @SerializedName("discoverShowKmojiTime")
    public boolean discoverShowKmojiTime;
    @SerializedName("registerFinishInviteShowSkip")
    public boolean registerFinishInviteShowSkip;
    @SerializedName("secondCameraSpecial")
    public CameraConfig secondCameraSpecial;
    @SerializedName("takeWay")
    public int takeWay;
    @SerializedName("friendMkUrl")
    public final String friendMkUrl;
    /**
     * Fields from here down carry no annotation, so each one reads the JSON key spelled exactly
     * like the field.
     */
    public boolean uploadFromAlbum;
    public boolean openWxQuickEntrance = true;
    public int kakaTitleTextNum = 20;
    /**
     * Starts as an empty DiscoverDisableInfo, so it holds a value when the key is absent.
     * setDiscoverDisableInfo can replace it with any value, including null.
     */
    public DiscoverDisableInfo discoverDisableInfo = new DiscoverDisableInfo();

    public AppNeedLoginConfigData() {
        // assigned here so the getter reads the field Gson fills in
        friendMkUrl = "";
    }

    /**
     * Nested Gson target. discoverDisable starts false and topName starts with a fixed label, and
     * both keep those values when the JSON omits them.
     */
    public static final class DiscoverDisableInfo implements Serializable {
        public boolean discoverDisable;
        public String topName = "好友";

        public final boolean getDiscoverDisable() {
            return this.discoverDisable;
        }

        public final String getTopName() {
            return this.topName;
        }

        public final void setDiscoverDisable(boolean discoverDisable) {
            this.discoverDisable = discoverDisable;
        }

        public final void setTopName(String topName) {
            this.topName = topName;
        }
    }

    public final DiscoverDisableInfo getDiscoverDisableInfo() {
        return this.discoverDisableInfo;
    }

    public final boolean getDiscoverShowKmojiTime() {
        return this.discoverShowKmojiTime;
    }

    public final String getFriendMkUrl() {
        return this.friendMkUrl;
    }

    public final int getKakaTitleTextNum() {
        return this.kakaTitleTextNum;
    }

    public final boolean getOpenWxQuickEntrance() {
        return this.openWxQuickEntrance;
    }

    public final boolean getRegisterFinishInviteShowSkip() {
        return this.registerFinishInviteShowSkip;
    }

    public final CameraConfig getSecondCameraSpecial() {
        return this.secondCameraSpecial;
    }

    public final int getTakeWay() {
        return this.takeWay;
    }

    public final boolean getUploadFromAlbum() {
        return this.uploadFromAlbum;
    }

    public final void setDiscoverDisableInfo(DiscoverDisableInfo discoverDisableInfo) {
        this.discoverDisableInfo = discoverDisableInfo;
    }

    public final void setKakaTitleTextNum(int kakaTitleTextNum) {
        this.kakaTitleTextNum = kakaTitleTextNum;
    }

    public final void setOpenWxQuickEntrance(boolean openWxQuickEntrance) {
        this.openWxQuickEntrance = openWxQuickEntrance;
    }

    public final void setRegisterFinishInviteShowSkip(boolean registerFinishInviteShowSkip) {
        this.registerFinishInviteShowSkip = registerFinishInviteShowSkip;
    }

    public final void setSecondCameraSpecial(CameraConfig cameraConfig) {
        this.secondCameraSpecial = cameraConfig;
    }

    public final void setUploadFromAlbum(boolean uploadFromAlbum) {
        this.uploadFromAlbum = uploadFromAlbum;
    }
}
