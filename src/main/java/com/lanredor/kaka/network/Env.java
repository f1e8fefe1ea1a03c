/*
 * Parcelable holder for one API server URL, built on BaseEntity. getServer falls back to a fixed
 * production URL when server is null or empty. Parceling writes and reads just that single string
 * in matching order, and clone copies it into a fresh Env.
 */
package com.lanredor.kaka.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util2.Utils;

import com.lanredor.kaka.business.persistance.BaseEntity;

public class Env extends BaseEntity {
  public String server;

  public String getServer() {
    // Both null and "" select the fallback URL.
    return TextUtils.isEmpty(server) ? "https://real-api.imkaka.com/" : server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  @Override
  public String toString() {
    // Prints the raw field, not the fallback, so an unset server shows as null.
    return Utils.appendStringTwoChars(Utils.newBuilderString("Env{server='"), server, '\'', '}');
  }

  // region parcel
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.server);
  }

  public Env() {}

  /**
   * Must read fields in the same order that writeToParcel writes them.
   */
  public Env(Parcel in) {
    this.server = in.readString();
  }

  public static final Parcelable.Creator<Env> CREATOR =
      new Parcelable.Creator<Env>() {
        @Override
        public Env createFromParcel(Parcel source) {
          return new Env(source);
        }

        @Override
        public Env[] newArray(int size) {
          return new Env[size];
        }
      };

  // endregion

  @Override
  @NonNull
  public Env clone() {
    // Builds a new Env instead of calling super.clone, copying only server.
    Env clone = new Env();
    clone.server = server;
    return clone;
  }
}
