/*
 * Holds a widget response: an ec code, an em message and a DataBean with moments, break info, a
 * type and a fallback route. Parcelable covers ec and em. DataBean picks the click route for the
 * first and second card.
 */
package com.lanredor.kaka.business.appwidget.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanredor.kaka.network.timeline.MomentItem;

import app.util3.CollectionUtil;

import java.io.Serializable;
import java.util.List;

public class WidgetOtherResponse implements Parcelable {
    public Integer ec;

    public String em;

    public DataBean data;

    /**
     * Used by clearGotoAfterLogout to build the empty cached responses.
     */
    public WidgetOtherResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before ec so null survives: 0 for null, or 1 followed by the int;
        // the Parcel constructor must read in this order.
        if (this.ec == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ec);
        }
        dest.writeString(this.em);
    }

    public WidgetOtherResponse(Parcel in) {
        // Reads back in writeToParcel order; data is not read, so it stays null after
        // unparcelling.
        if (in.readByte() == 0) {
            this.ec = null;
        } else {
            this.ec = in.readInt();
        }
        this.em = in.readString();
    }

    public static final Creator<WidgetOtherResponse> CREATOR = new Creator<WidgetOtherResponse>() {
        @Override
        public WidgetOtherResponse createFromParcel(Parcel source) {
            return new WidgetOtherResponse(source);
        }

        @Override
        public WidgetOtherResponse[] newArray(int size) {
            return new WidgetOtherResponse[size];
        }
    };

    public static class DataBean implements Serializable {
        public List<MomentItem> moments;
        //断签信息（无断签信息时为null）
        public NoKakaDisInfoEntity noneKakaDisInfo;

        public Integer type;
        public String gotoString;

        /**
         * The first non-empty route wins: the break info's, then the first moment's, then the
         * outer gotoString, e.g. null break info and an empty first-moment route return
         * gotoString.
         */
        public String getCard1GotoString(){
            if (noneKakaDisInfo != null && !TextUtils.isEmpty(noneKakaDisInfo.getGotoString()))
                return noneKakaDisInfo.getGotoString();
            if (!CollectionUtil.isNullOrEmpty(moments))
                return TextUtils.isEmpty(moments.get(0).gotoString) ? gotoString : moments.get(0).gotoString;
            return gotoString;
        }

        /**
         * Same order using the second moment, but with exactly one moment it returns the first
         * card's route, so both cards open the same place.
         */
        public String getCard2GotoString(){
            if (noneKakaDisInfo != null && !TextUtils.isEmpty(noneKakaDisInfo.getGotoString()))
                return noneKakaDisInfo.getGotoString();
            if (!CollectionUtil.isNullOrEmpty(moments)) {
                if (moments.size() == 1) return getCard1GotoString();
                return TextUtils.isEmpty(moments.get(1).gotoString) ? gotoString : moments.get(1).gotoString;
            }
            return gotoString;
        }
    }
}
