/*
 * Holds the small camera widget response: ec, em and a DataBean with daily progress entries, break
 * info, text fields and a click route. Only ec and em go through the Parcel; getGotoString picks
 * the route, preferring the break info.
 */
package com.lanredor.kaka.business.appwidget.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class WidgetSmallCameraResponse implements Parcelable {
    public Integer ec;

    public String em;

    public DataBean data;

    public WidgetSmallCameraResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for a null ec, or 1 then the int, and em after it, the order the Parcel
        // constructor reads.
        if (this.ec == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ec);
        }
        dest.writeString(this.em);
    }

    public WidgetSmallCameraResponse(Parcel in) {
        if (in.readByte() == 0) {
            this.ec = null;
        } else {
            this.ec = in.readInt();
        }
        this.em = in.readString();
    }

    public static final Creator<WidgetSmallCameraResponse> CREATOR = new Creator<WidgetSmallCameraResponse>() {
        @Override
        public WidgetSmallCameraResponse createFromParcel(Parcel source) {
            return new WidgetSmallCameraResponse(source);
        }

        @Override
        public WidgetSmallCameraResponse[] newArray(int size) {
            return new WidgetSmallCameraResponse[size];
        }
    };

    public static class DataBean implements Serializable {
        public List<DayMomentProgressBean> dayMomentProgress;
        //断签信息（无断签信息时为null）
        public NoKakaDisInfoEntity noneKakaDisInfo;

        //标题
        public String title;
        //副标题
        public String subtitle;
        //内容
        public String detail;
        //点击跳转路由
        public String gotoString;

        /**
         * Returns the break info's route when it is present and non-empty, otherwise the bean's
         * own gotoString, which may be null.
         */
        public String getGotoString() {
            if (noneKakaDisInfo != null && !TextUtils.isEmpty(noneKakaDisInfo.getGotoString()))
                return noneKakaDisInfo.getGotoString();
            else
                return gotoString;
        }

        /**
         * Each entry holds one boxed progress value, which can be null.
         */
        public static class DayMomentProgressBean implements Serializable {
            //进度
            public Double progress;
        }
    }
}
