/*
 * One saved moment entry in the all-day list, read by Gson from the keys moment_id, event_id,
 * primary_guid and created_at.
 */
package com.lanredor.kaka.network.me;

import com.google.gson.annotations.SerializedName;

public class UserMemory {
  @SerializedName("moment_id")
  public long momentId;

  /**
   * Held as a String here, while EventData reads the same event_id key as an int.
   */
  @SerializedName("event_id")
  public String eventId;

  @SerializedName("primary_guid")
  public String primaryGuid;

  /**
   * Read into a long whose name ends in Ms; no unit conversion is done in this class, so the value
   * is whatever number the JSON holds.
   */
  @SerializedName("created_at")
  public long createdAtMs;

  public long getCreatedAtMs() {
    return createdAtMs;
  }

  public String getEventId() {
    return eventId;
  }

  public long getMomentId() {
    return momentId;
  }

  public String getPrimaryGuid() {
    return primaryGuid;
  }

  public void setCreatedAtMs(long createdAtMs) {
    this.createdAtMs = createdAtMs;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public void setMomentId(long momentId) {
    this.momentId = momentId;
  }

  public void setPrimaryGuid(String primaryGuid) {
    this.primaryGuid = primaryGuid;
  }

  @Override public String toString() {
    return "Data{"
        + "moment_id = '"
        + momentId
        + '\''
        + ",event_id = '"
        + eventId
        + '\''
        + ",primary_guid = '"
        + primaryGuid
        + '\''
        + ",created_at = '"
        + createdAtMs
        + '\''
        + ",event_id = '"
        + "}";
  }
}
