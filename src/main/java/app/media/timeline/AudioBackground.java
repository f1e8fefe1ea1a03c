/*
 * Serializable, JSON-mapped description of one background audio track: a file path stored as
 * "path", a mixing ratio, start and end positions in the video, and a loop flag stored as "cycle".
 * It is built either empty or through the full constructor, and every field also has a getter and
 * a setter.
 */
package app.media.timeline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AudioBackground implements Serializable {
    @SerializedName("path")
    public String bgPath;
    public float ratio;
    public long start;
    public long end;
    @SerializedName("cycle")
    public boolean isCycle;

    /**
     * No-argument form, so fields keep Java defaults: a null path, zero ratio, start and end, and
     * no looping.
     */
    public AudioBackground() {

    }

    public String getBgPath() {
        return bgPath;
    }

    public long getEnd() {
        return end;
    }

    public float getRatio() {
        return ratio;
    }

    public long getStart() {
        return start;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * @param bgPath  背景音频的路径
     * @param start   背景音频在视频中开始位置
     * @param end     背景音频在视频中结束位置
     * @param ratio   背景音占视频音频比例
     * @param isCycle 背景音是否循环
     */
    public AudioBackground(String bgPath, float ratio, long start, long end, boolean isCycle) {
        this.bgPath = bgPath;
        this.ratio = ratio;
        this.start = start;
        this.end = end;
        this.isCycle = isCycle;
    }
}
