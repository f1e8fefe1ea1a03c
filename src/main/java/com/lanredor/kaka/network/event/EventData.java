/*
 * Holds one event record that Gson fills from JSON, mapping each snake_case key such as event_id
 * to a camelCase field through @SerializedName; EventResponse carries it in its data field.
 */
package com.lanredor.kaka.network.event;

import com.google.gson.annotations.SerializedName;

public class EventData {
  /**
   * Keys absent from the JSON leave the int fields at 0 and the String fields null, so a missing
   * value reads the same as a real zero.
   */
  @SerializedName("event_id") public int eventId;
  @SerializedName("event_type") public int eventType;
  @SerializedName("publish_date") public int publishDate;
  @SerializedName("event_time") public int eventTime;
  @SerializedName("seq") public int seq;
  @SerializedName("image") public String image;
  @SerializedName("content") public String content;
  /**
   * Unlike its neighbours, this key is camelCase in the JSON itself, so the annotated name must
   * stay exactly dayEventNum.
   */
  @SerializedName("dayEventNum") public int dayEventNum;
  @SerializedName("join_state") public int joinState;

  public String getContent() {
    return content;
  }

  public int getDayEventNum() {
    return dayEventNum;
  }

  public int getEventId() {
    return eventId;
  }

  public int getEventTime() {
    return eventTime;
  }

  public int getEventType() {
    return eventType;
  }

  public String getImage() {
    return image;
  }

  public int getJoinState() {
    return joinState;
  }

  public int getPublishDate() {
    return publishDate;
  }

  public int getSeq() {
    return seq;
  }



  /**
   * Builds a debug string under the label Data, with each printed value in single quotes.
   */
  @Override public String toString() {
    return "Data{"
        + "image = '"
        + image
        + '\''
        + ",event_id = '"
        + eventId
        + '\''
        + ",event_type = '"
        + eventType
        + '\''
        + ",publish_date = '"
        + publishDate
        + '\''
        + ",event_time = '"
        + eventTime
        + '\''
        + ",seq = '"
        + seq
        + '\''
        + ",content = '"
        + content
        + '\''
        + "}";
  }
}
