// Stand-in for a cut of the vendor media editor's timeline model, which no registry serves: a clip of the media at
// path from start to end (ms), and whether it plays reversed.
package app.media.timeline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoCut implements Serializable {
    @SerializedName("path")
    public String path;
    @SerializedName("start")
    public long start;
    @SerializedName("end")
    public long end;
    @SerializedName("reverse")
    public boolean reverse;

    public VideoCut(String path, long start, long end, boolean reverse) {
        this.path = path;
        this.start = start;
        this.end = end;
        this.reverse = reverse;
    }
}
