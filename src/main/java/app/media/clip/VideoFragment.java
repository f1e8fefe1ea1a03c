/*
 * Serializable record of one recorded clip, holding its file path, a name, its duration and a
 * playback speed, read and written through plain getters and setters that check nothing.
 */
package app.media.clip;

import java.io.Serializable;

public class VideoFragment implements Serializable{
    public String videoPath = null;// 视频路径
    public String fragmentName = null; // 视频片段名称
    public long fragmentDuration = 0; // 视频片段时长
    /**
     * Starts at 1.0, which is normal speed.
     */
    public float speed = 1.0f;// 播放速度

    public long getDuration() {
        return fragmentDuration;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public float getSpeed() {
        return speed;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The duration accessors read and write fragmentDuration, and no unit is fixed here.
     */
    public void setDuration(long duration) {
        this.fragmentDuration = duration;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
