/*
 * Wraps one event reply: Gson reads the envelope keys such as login_id, ec, em and respTime into
 * fields, and nests the event itself as an EventData under data.
 */
package com.lanredor.kaka.network.event;

import com.google.gson.annotations.SerializedName;

public class EventResponse {
  @SerializedName("login_id") public String loginId;
  @SerializedName("data") public EventData data;
  /**
   * Read as a double, so a fractional time in the JSON keeps its fraction, and an integer value
   * parses into it as well.
   */
  @SerializedName("respTime") public double respTime;
  @SerializedName("em") public String em;
  @SerializedName("isServerKey") public int isServerKey;
  @SerializedName("deviceId") public String deviceId;
  @SerializedName("ec") public int ec;
  @SerializedName("isEncrypt") public boolean isEncrypt;

  public EventData getData() {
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

  public int getIsServerKey() {
    return isServerKey;
  }

  public String getLoginId() {
    return loginId;
  }

  public double getRespTime() {
    return respTime;
  }

  /**
   * The doubled Is comes from adding the boolean getter prefix is to a field already named
   * isEncrypt.
   */
  public boolean isIsEncrypt() {
    return isEncrypt;
  }

  /**
   * The data part is printed through EventData.toString, so the nested record appears inside the
   * single quotes.
   */
  @Override public String toString() {
    return "Response{"
        + "login_id = '"
        + loginId
        + '\''
        + ",data = '"
        + data
        + '\''
        + ",respTime = '"
        + respTime
        + '\''
        + ",em = '"
        + em
        + '\''
        + ",isServerKey = '"
        + isServerKey
        + '\''
        + ",deviceId = '"
        + deviceId
        + '\''
        + ",ec = '"
        + ec
        + '\''
        + ",isEncrypt = '"
        + isEncrypt
        + '\''
        + "}";
  }
}
