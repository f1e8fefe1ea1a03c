/*
 * Serializable audio mix settings mapped to JSON. A list of background tracks sits under "bg" and
 * the original audio's mixing ratio under "source". The list setter stores the caller's list
 * itself. The varargs setter builds a fresh list.
 */
package app.media.timeline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioConfig implements Serializable {

    @SerializedName("bg")
    public List<AudioBackground> audioBackgrounds;
    @SerializedName("source")
    public RatioConfig audioSource;

    public List<AudioBackground> getAudioBackgrounds() {
        return audioBackgrounds;
    }

    public RatioConfig getAudioSource() {
        return audioSource;
    }

    public void setAudioBackgrounds(List<AudioBackground> audioBackgrounds) {
        this.audioBackgrounds = audioBackgrounds;
    }

    public void setAudioSource(RatioConfig audioSource) {
        this.audioSource = audioSource;
    }

    /**
     * A null or empty argument returns early and keeps the current list. Otherwise the list is
     * replaced by a new one holding only the non-null entries, so (a, null, b) stores [a, b] and
     * (null) stores an empty list.
     */
    public void setAudioBackgrounds(AudioBackground... audioBackgrounds) {
        if (audioBackgrounds == null || audioBackgrounds.length == 0) {
            return;
        }
        this.audioBackgrounds = new ArrayList<>();
        for (int i = 0; i < audioBackgrounds.length; i++) {
            if (audioBackgrounds[i] != null) {
                this.audioBackgrounds.add(audioBackgrounds[i]);
            }
        }
    }

    /**
     * Holds only the source audio's mixing ratio, serialized as "ratio"; it has a setter but no
     * getter.
     */
    public static class RatioConfig implements Serializable {
        @SerializedName("ratio")
        public float ratio;

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

    }

}
