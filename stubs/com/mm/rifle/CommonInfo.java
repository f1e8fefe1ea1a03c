// Stand-in for the report header of the vendor crash-reporting SDK "Rifle" (not served): the user
// id Rifle.setUserId gives, when the process started, and the app and device it runs on.
package com.mm.rifle;

import android.os.Build;

public class CommonInfo {
    private final long startTimeMillis = System.currentTimeMillis();
    private final BasicInfo basicInfo = new BasicInfo();
    private volatile String userId;

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public static class BasicInfo {
        volatile String versionName;

        public String getVersionName() {
            return versionName;
        }

        public String getSDKVersionNumber() {
            return "stand-in";
        }

        public int getSystemVersionCode() {
            return Build.VERSION.SDK_INT;
        }

        public String getModel() {
            return Build.MODEL;
        }
    }
}
