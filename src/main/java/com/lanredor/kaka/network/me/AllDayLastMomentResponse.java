/*
 * Envelope for a reply whose data is an AllDayLastData; Gson fills the fields from the JSON keys,
 * and the setters let code build or change a response by hand.
 */
package com.lanredor.kaka.network.me;

import com.google.gson.annotations.SerializedName;

public class AllDayLastMomentResponse {
  @SerializedName("login_id") public String loginId;
  /**
   * Null when the reply has no data key, so a call like getData().getList() needs a null check
   * first.
   */
  @SerializedName("data") public AllDayLastData data;
  @SerializedName("respTime") public double respTime;
  @SerializedName("em") public String em;
  @SerializedName("isServerKey") public int isServerKey;
  @SerializedName("deviceId") public String deviceId;
  @SerializedName("ec") public int ec;
  @SerializedName("isEncrypt") public boolean isEncrypt;

  public AllDayLastData getData() {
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
   * The boolean accessors are named isEncrypt and setEncrypt here, while EventResponse uses
   * isIsEncrypt for the same key.
   */
  public boolean isEncrypt() {
    return isEncrypt;
  }

  public void setData(AllDayLastData data) {
    this.data = data;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setEc(int ec) {
    this.ec = ec;
  }

  public void setEm(String em) {
    this.em = em;
  }

  public void setEncrypt(boolean encrypt) {
    isEncrypt = encrypt;
  }

  public void setIsServerKey(int isServerKey) {
    this.isServerKey = isServerKey;
  }

  public void setLoginId(String loginId) {
    this.loginId = loginId;
  }

  public void setRespTime(double respTime) {
    this.respTime = respTime;
  }

  /**
   * Prints data through AllDayLastData.toString, which in turn prints each UserMemory in the list.
   */
  @Override public String toString() {
    return "AllDayLastMomentResponse{" +
        "loginId='" + loginId + '\'' +
        ", data=" + data +
        ", respTime=" + respTime +
        ", em='" + em + '\'' +
        ", isServerKey=" + isServerKey +
        ", deviceId='" + deviceId + '\'' +
        ", ec=" + ec +
        ", isEncrypt=" + isEncrypt +
        '}';
  }
}
