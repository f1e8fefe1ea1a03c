/*
 * Gson model of one audio stream's properties: stream number, sample rate, codec name and channel
 * count. The getters only return the parsed fields, so missing keys leave 0 or null.
 */
package com.lanredor.kaka.network.media;

import com.google.gson.annotations.SerializedName;

public class Audio {

    @SerializedName("stream_num")
    public int streamNum;
    @SerializedName("sample_rate")
    public int sampleRate;
    @SerializedName("codec_name")
    public String codecName;
    @SerializedName("channels")
    public int channels;

    public int getStreamNum() {
        return streamNum;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getChannels() {
        return channels;
    }

}
