/*
 * Envelope for a moji reply, with the record nested under data; it has no isServerKey or isEncrypt
 * fields, so Gson skips those keys if a reply sends them.
 */
package com.lanredor.kaka.network.torrilio;

import com.google.gson.annotations.SerializedName;

public class MojiResponse {
  @SerializedName("data") public MojiData data;
  @SerializedName("respTime") public double respTime;
  @SerializedName("em") public String em;
  @SerializedName("login_id") public String loginId;
  @SerializedName("deviceId") public String deviceId;
  @SerializedName("ec") public int ec;

  public MojiData getData() {
    return data;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public int getEc() {
    return ec;
  }

  public String getEm() {
    return em;
  }

  public String getLoginId() {
    return loginId;
  }

  public double getRespTime() {
    return respTime;
  }
}
