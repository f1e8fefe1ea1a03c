/*
 * Serializable edit timeline mapped to JSON. Clip cuts sit under "cut", filters under
 * "videoFilter" and time-range speed changes under "timeRangeScale". Each of the three lists has
 * two setters. A list setter stores the given reference as is, null included. A varargs setter
 * copies only non-null items into a fresh ArrayList.
 */
package app.media.timeline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑时间轴
 * 包含剪辑，滤镜，时间范围倍速
 */
public class EditTimeline implements Serializable{
    @SerializedName("cut")
    public List<VideoCut> videoCuts;//视频多段剪辑
    @SerializedName("videoFilter")
    public List<VideoFilter> videoFilters;//视频滤镜
    @SerializedName("timeRangeScale")
    public List<TimeRangeScale> timeRangeScales;//时间范围倍速

    public List<TimeRangeScale> getTimeRangeScales() {
        return timeRangeScales;
    }

    public List<VideoCut> getVideoCuts() {
        return videoCuts;
    }

    public List<VideoFilter> getVideoFilters() {
        return videoFilters;
    }

    /**
     * A null or empty argument returns early and keeps the old list, unlike the list setter, which
     * would store null. Passing (x, null) stores [x], and passing only nulls stores an empty list.
     */
    public void setTimeRangeScales(TimeRangeScale... timeRangeScales) {
        if(timeRangeScales == null || timeRangeScales.length == 0) {
            return;
        }
        this.timeRangeScales = new ArrayList<>();
        for(int i = 0; i < timeRangeScales.length; i++) {
            if(timeRangeScales[i] != null) {
                this.timeRangeScales.add(timeRangeScales[i]);
            }
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show here
     * too.
     */
    public void setVideoCuts(List<VideoCut> videoCuts) {
        this.videoCuts = videoCuts;
    }

    public void setVideoFilters(List<VideoFilter> videoFilters) {
        this.videoFilters = videoFilters;
    }

    /**
     * Same rules as the varargs time-range setter: early return on null or empty, nulls skipped,
     * and a new list each call.
     */
    public void setVideoCuts(VideoCut... videoCuts) {
        if(videoCuts == null || videoCuts.length == 0) {
            return;
        }
        this.videoCuts = new ArrayList<>();
        for(int i = 0; i < videoCuts.length; i++) {
            if(videoCuts[i] != null) {
                this.videoCuts.add(videoCuts[i]);
            }
        }
    }

    /**
     * Same rules as the other varargs setters, so two calls replace rather than append.
     */
    public void setVideoFilters(VideoFilter... videoFilters) {
        if(videoFilters == null || videoFilters.length == 0) {
            return;
        }
        this.videoFilters = new ArrayList<>();
        for(int i = 0; i < videoFilters.length; i++) {
            if(videoFilters[i] != null) {
                this.videoFilters.add(videoFilters[i]);
            }
        }
    }


   public void setTimeRangeScales(List<TimeRangeScale> timeRangeScales) {
        this.timeRangeScales = timeRangeScales;
    }
}
