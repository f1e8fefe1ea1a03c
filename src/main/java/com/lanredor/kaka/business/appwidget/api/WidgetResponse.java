/*
 * Holds an ec code and em message and moves them through an Android Parcel; the only constructor
 * reads a Parcel.
 */
package com.lanredor.kaka.business.appwidget.api;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class WidgetResponse implements Parcelable {
    public Integer ec;

    public String em;

    /**
     * Reads a presence byte first: 0 leaves ec null, otherwise the int follows; em comes last.
     */
    public WidgetResponse(Parcel in) {
        if (in.readByte() == 0) {
            this.ec = null;
        } else {
            this.ec = in.readInt();
        }
        this.em = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte flag lets a null ec round-trip; the write order matches the constructor's read
        // order.
        if (this.ec == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ec);
        }
        dest.writeString(this.em);
    }

    public static final Creator<WidgetResponse> CREATOR = new Creator<WidgetResponse>() {
        @Override
        public WidgetResponse createFromParcel(Parcel source) {
            return new WidgetResponse(source);
        }

        @Override
        public WidgetResponse[] newArray(int size) {
            return new WidgetResponse[size];
        }
    };
}
