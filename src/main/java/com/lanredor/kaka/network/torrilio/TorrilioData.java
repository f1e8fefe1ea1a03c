package com.lanredor.kaka.network.torrilio;

import com.google.gson.annotations.SerializedName;

/**
 * One kamoji of the reaction panel: its type id, the key of the selfie taken for it and that
 * selfie's url. Saved per user as Gson JSON under "_emojiSaved_" plus the id.
 */
public class TorrilioData implements Cloneable {
  @SerializedName("id") public int id;
  @SerializedName("image") public String image;
  @SerializedName("url") public String url;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * A shallow copy is enough: every field is an int or an immutable String.
   */
  @Override
  public TorrilioData clone() {
    try {
      return (TorrilioData) super.clone();
    } catch (CloneNotSupportedException e) {
      // Cannot happen, because the class implements Cloneable.
      throw new AssertionError(e);
    }
  }
}
