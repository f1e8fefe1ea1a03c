/*
 * Gson model of one media file's probed properties: size, bit rate, codec, aspect strings,
 * duration, frame rate, pixel format, dimensions and rotation, with the audio stream nested as an
 * Audio object. Getters return the parsed fields unchanged, and missing keys leave numbers at 0
 * and references null.
 */
package com.lanredor.kaka.network.media;

import com.google.gson.annotations.SerializedName;

public class InfoDataInfo {

    /**
     * Parsed as an int, so a JSON size above 2147483647 makes Gson fail the whole parse.
     */
    @SerializedName("size")
    public int size;
    @SerializedName("bit_rate")
    public int bitRate;
    @SerializedName("codec_type")
    public String codecType;
    @SerializedName("sar")
    public String sar;
    @SerializedName("duration")
    public double duration;
    @SerializedName("audio")
    public Audio audio;
    @SerializedName("fps")
    public double fps;
    @SerializedName("codec_name")
    public String codecName;
    @SerializedName("pix_fmt")
    public String pixFmt;
    @SerializedName("dar")
    public String dar;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    /**
     * Typed as Object so Gson accepts any JSON shape here: a number arrives as a Double, a string
     * as a String and an object as a map.
     */
    @SerializedName("rotate")
    public Object rotate;

    public int getSize() {
        return size;
    }

    public int getBitRate() {
        return bitRate;
    }

    public String getCodecType() {
        return codecType;
    }

    public String getSar() {
        return sar;
    }

    public double getDuration() {
        return duration;
    }

    public Audio getAudio() {
        return audio;
    }

    public double getFps() {
        return fps;
    }

    public String getCodecName() {
        return codecName;
    }

    public String getPixFmt() {
        return pixFmt;
    }

    public String getDar() {
        return dar;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Object getRotate() {
        return rotate;
    }

}
