/*
 * Mutable set of capture, encoding and audio settings; createDefault fills every size, rate and
 * audio value. Two setters apply rules: setVideoSize may round the size, and setMode records
 * whether mode ever left its default of 2.
 */
package f.d.a.params;

import android.media.AudioFormat;

@SuppressWarnings("unused")
public class RecordConfig {
    public Resolution previewSize;
    public Resolution pictureSize;
    public Resolution videoSize;
    public int encodeFrameRate;
    public int rotation;
    public int videoBitrate;
    /**
     * When true, setVideoSize rounds both sides down to multiples of 16.
     */
    public boolean useSplit = true;
    public int flipMode;
    public int previewFrameRate;
    public int keyFrameInterval;
    public int audioChannels;
    public int audioProfile;
    public int cameraFacing;
    public float aspectRatio;
    public boolean flashEnabled;

    public int audioFormat;
    public int audioSampleRate;
    public int audioBufferSize;

    /**
     * modeChanged turns true the first time setMode gets a value other than 2, and setMode never
     * turns it back.
     */
    public int mode = 2;
    public boolean modeChanged = false;
    public boolean autoFocus = false;
    public boolean stabilization = false;
    public int exposureCompensation = 0;
    public boolean hasAudio = false;
    public boolean recordingEnabled = false;
    public boolean debug = false;
    public boolean flashSupported = false;
    public boolean hasVideo = true;

    public static RecordConfig createDefault() {
        RecordConfig config = new RecordConfig();

        if (!config.useSplit) {
            config.previewSize = new Resolution(640, 480);
            config.pictureSize = new Resolution(640, 480);
            config.videoSize = new Resolution(352, 640);
        } else {
            config.previewSize = new Resolution(640, 480);
            config.pictureSize = new Resolution(640, 480);
            config.videoSize = new Resolution(352, 640);
        }

        config.encodeFrameRate = 20;
        config.rotation = 0;
        config.videoBitrate = 2000000;
        config.flipMode = 0;
        config.previewFrameRate = 20;
        config.keyFrameInterval = 5;
        config.audioChannels = 1;
        config.audioProfile = 2;
        config.cameraFacing = 0;
        // The cast comes before the division, so this is about 1.7778 rather than the integer 1.
        config.aspectRatio = (float) 16 / 9;
        config.flashEnabled = false;
        config.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        config.audioSampleRate = 44100;
        config.audioBufferSize = 1024;
        // Passing 2 keeps modeChanged false.
        config.setMode(2);
        config.autoFocus = false;
        config.stabilization = false;
        config.exposureCompensation = 0;
        config.recordingEnabled = false;
        return config;
    }

    public void setVideoSize(Resolution size) {
        if (useSplit) {
            // round both sides down to a multiple of 16
            videoSize = new Resolution(size.width >> 4 << 4, size.height >> 4 << 4);
        } else {
            // A new Resolution is made either way, so the caller's object is never stored.
            videoSize = new Resolution(size.width,size.height);
        }

    }

    public void setMode(int mode) {
        if (mode != 2) {
            this.modeChanged = true;
        }
        this.mode = mode;
    }
}
