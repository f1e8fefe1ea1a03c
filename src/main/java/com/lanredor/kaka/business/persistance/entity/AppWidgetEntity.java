/*
 * Holds the state of one app widget and moves it across Android Parcels. Plain fields sit beside
 * five response slots, one per widget type, and setResponseByType picks the slot from the type's
 * ordinal. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR lets Android rebuild the entity through that constructor.
 */
package com.lanredor.kaka.business.persistance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanredor.kaka.business.appwidget.WidgetType;
import com.lanredor.kaka.business.appwidget.api.WidgetOtherResponse;
import com.lanredor.kaka.business.appwidget.api.WidgetSmallCameraResponse;
import com.lanredor.kaka.business.persistance.BaseEntity;

public class AppWidgetEntity extends BaseEntity {
    public String text;
    public long time;
    public boolean enabled;
    public int size;
    public long updateTime;
    //部件响应 不同的部件对应不同的数据模型
    public WidgetSmallCameraResponse smallCameraResponse;
    public WidgetOtherResponse otherResponseOne;
    public WidgetOtherResponse otherResponseTwo;
    public WidgetOtherResponse otherResponseThree;
    public WidgetOtherResponse otherResponseFour;
    public String extra;
    /**
     * Starts at 0 for an entity built with the no-argument constructor; an unparcelled entity
     * takes whatever value was written.
     */
    public int version = 0;
    // URL cache snapshot (JSON of lib.app.core.ui.cache.UrlCacheSnapshot) that App restores at start
    public String urlCacheJson;

    @SuppressWarnings("unused")
    public AppWidgetEntity() {
    }

    @Override
    @NonNull
    public AppWidgetEntity clone() {
        // Makes a shallow copy: the strings and response objects are the same references as in
        // this entity, so a change made inside a shared response shows up in both.
        AppWidgetEntity entity = new AppWidgetEntity();
        entity.text = text;
        entity.time = time;
        entity.enabled = enabled;
        entity.size = size;
        entity.updateTime = updateTime;
        entity.smallCameraResponse = smallCameraResponse;
        entity.otherResponseOne = otherResponseOne;
        entity.otherResponseTwo = otherResponseTwo;
        entity.otherResponseThree = otherResponseThree;
        entity.otherResponseFour = otherResponseFour;
        entity.extra = extra;
        entity.version = version;
        entity.urlCacheJson = urlCacheJson;
        return entity;
    }

    /**
     * The cast must match the slot: passing a WidgetOtherResponse for ordinal 0, for example,
     * throws ClassCastException. Ordinals above 4 match no case and leave every slot unchanged,
     * and a null type throws NullPointerException at ordinal().
     */
    public void setResponseByType(WidgetType type, Parcelable response) {
        // 按 WidgetType 中的声明顺序分配
        switch (type.ordinal()) {
            case 0:
                smallCameraResponse = (WidgetSmallCameraResponse) response;
                break;
            case 1:
                otherResponseOne = (WidgetOtherResponse) response;
                break;
            case 2:
                otherResponseTwo = (WidgetOtherResponse) response;
                break;
            case 3:
                otherResponseThree = (WidgetOtherResponse) response;
                break;
            case 4:
                otherResponseFour = (WidgetOtherResponse) response;
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeLong(this.time);
        // A boolean is written as one byte, 1 or 0, and the constructor reads any non-zero byte as
        // true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.size);
        dest.writeLong(this.updateTime);
        // writeParcelable also records a class name or a null marker, so an unset response comes
        // back as null.
        dest.writeParcelable(this.smallCameraResponse, flags);
        dest.writeParcelable(this.otherResponseOne, flags);
        dest.writeParcelable(this.otherResponseTwo, flags);
        dest.writeParcelable(this.otherResponseThree, flags);
        dest.writeParcelable(this.otherResponseFour, flags);
        dest.writeString(this.extra);
        dest.writeInt(this.version);
        dest.writeString(this.urlCacheJson);
    }

    /**
     * Reads in the same order writeToParcel writes; adding, removing or reordering a field on one
     * side without the other shifts every later read and corrupts the entity.
     */
    public AppWidgetEntity(Parcel in) {
        this.text = in.readString();
        this.time = in.readLong();
        this.enabled = in.readByte() != 0;
        this.size = in.readInt();
        this.updateTime = in.readLong();
        // The response types' class loaders are passed so their CREATOR fields can be found while
        // unparcelling.
        this.smallCameraResponse = in.readParcelable(WidgetSmallCameraResponse.class.getClassLoader());
        this.otherResponseOne = in.readParcelable(WidgetOtherResponse.class.getClassLoader());
        this.otherResponseTwo = in.readParcelable(WidgetOtherResponse.class.getClassLoader());
        this.otherResponseThree = in.readParcelable(WidgetOtherResponse.class.getClassLoader());
        this.otherResponseFour = in.readParcelable(WidgetOtherResponse.class.getClassLoader());
        this.extra = in.readString();
        this.version = in.readInt();
        this.urlCacheJson = in.readString();
    }

    public static final Creator<AppWidgetEntity> CREATOR = new Creator<AppWidgetEntity>() {
        @Override
        public AppWidgetEntity createFromParcel(Parcel source) {
            return new AppWidgetEntity(source);
        }

        @Override
        public AppWidgetEntity[] newArray(int size) {
            return new AppWidgetEntity[size];
        }
    };
}
