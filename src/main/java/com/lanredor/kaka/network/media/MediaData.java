/*
 * Gson model of one media entry: its file name, URL, position index and the nested Info probe
 * result.
 */
package com.lanredor.kaka.network.media;

import com.google.gson.annotations.SerializedName;

public class MediaData {

    @SerializedName("filename")
    public String filename;
    @SerializedName("url")
    public String url;
    @SerializedName("index")
    public int index;
    @SerializedName("info")
    public Info info;
    public String thumbnail;

    public String getFilename() {
        return filename;
    }

    public int getIndex() {
        return index;
    }

    public Info getInfo() {
        return info;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
