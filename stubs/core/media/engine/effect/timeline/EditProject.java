// Stand-in for the edit project of the vendor media editor SDK, which no registry serves: the media to edit with its
// video timeline and audio mix, and the JSON command the edit process is prepared with.
package core.media.engine.effect.timeline;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.media.timeline.AudioConfig;
import app.media.timeline.EditTimeline;

public class EditProject {
    @SerializedName("mediaPath")
    public String mediaPath;
    @SerializedName("videoEffects")
    public EditTimeline videoEffects;
    @SerializedName("audioEffects")
    public AudioConfig audioEffects;

    public static String toEffectCmd(EditProject project) {
        return new Gson().toJson(project);
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public EditTimeline getVideoEffects() {
        return videoEffects;
    }

    public void setVideoEffects(EditTimeline videoEffects) {
        this.videoEffects = videoEffects;
    }

    public AudioConfig getAudioEffects() {
        return audioEffects;
    }

    public void setAudioEffects(AudioConfig audioEffects) {
        this.audioEffects = audioEffects;
    }
}
