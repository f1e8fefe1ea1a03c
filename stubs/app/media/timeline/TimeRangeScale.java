// Stand-in for a speed range of the vendor media editor's timeline model, which no registry serves: media between
// start and end (ms) plays at speed.
package app.media.timeline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeRangeScale implements Serializable {
    @SerializedName("start")
    public long start;
    @SerializedName("end")
    public long end;
    @SerializedName("speed")
    public float speed = 1f;
}
