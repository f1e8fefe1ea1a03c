/*
 * A moji record read by Gson that ties a moji to an event, a moment and a user; the user key nests
 * a whole User object beside the plain user_id string.
 */
package com.lanredor.kaka.network.torrilio;

import com.lanredor.kaka.network.User;
import com.google.gson.annotations.SerializedName;

public class MojiData {
  @SerializedName("moji_id") public String mojiId;
  @SerializedName("moji_type") public int mojiType;
  @SerializedName("event_id") public String eventId;
  /**
   * moment_id is a String here but a long in UserMemory, so matching the two needs a conversion.
   */
  @SerializedName("moment_id") public String momentId;
  @SerializedName("user_id") public String userId;
  @SerializedName("create_time") public int createTime;
  @SerializedName("image") public String image;
  @SerializedName("user") public User user;
  @SerializedName("state") public int state;

  public int getCreateTime() {
    return createTime;
  }

  public String getEventId() {
    return eventId;
  }

  public String getImage() {
    return image;
  }

  public String getMojiId() {
    return mojiId;
  }

  public int getMojiType() {
    return mojiType;
  }

  public String getMomentId() {
    return momentId;
  }

  public int getState() { return state; }

  public User getUser() {
    return user;
  }

  public String getUserId() {
    return userId;
  }
}
