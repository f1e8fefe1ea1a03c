/*
 * Holds guide-related settings as an entity that can be copied with clone and passed between
 * Android components as a Parcel. writeToParcel and the Parcel constructor handle the same fields
 * in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.lanredor.kaka.guide;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanredor.kaka.business.persistance.BaseEntity;

import app.util2.Utils;

public class AppConfig extends BaseEntity {
  public int hasEnterGuid;
  public String configValue;
  public long timestamp;
  public int guideStep;
  public int pageIndex;
  public boolean enabled;

  /**
   * Leaves every field at its Java default: 0, null or false.
   */
  public AppConfig() {
  }

  @NonNull @Override
  public AppConfig clone() {
    AppConfig clone = new AppConfig();
    clone.hasEnterGuid = this.hasEnterGuid;
    clone.timestamp = this.timestamp;
    clone.configValue = this.configValue;
    clone.guideStep = this.guideStep;
    clone.pageIndex = this.pageIndex;
    return clone;
  }

  @Override public String toString() {
    return Utils.newBuilderString("AppConfig{hasEnterGuid='")
        .append(hasEnterGuid)
        .append('\'')
        .append('}')
        .toString();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes two ints, a long, then a string; the Parcel constructor must read them back in exactly
   * this order, since a Parcel stores values without field names.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.hasEnterGuid);
    dest.writeInt(this.guideStep);
    dest.writeLong(this.timestamp);
    dest.writeString(this.configValue);
  }

  public AppConfig(Parcel in) {
    this.hasEnterGuid = in.readInt();
    this.guideStep = in.readInt();
    this.timestamp = in.readLong();
    this.configValue = in.readString();
  }

  public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
    @Override public AppConfig createFromParcel(Parcel source) {
      return new AppConfig(source);
    }

    @Override public AppConfig[] newArray(int size) {
      return new AppConfig[size];
    }
  };
}
