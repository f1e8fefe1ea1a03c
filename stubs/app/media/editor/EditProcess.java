// Stand-in for the edit/compose process of the vendor media editor SDK, which no registry serves. Plain: no decoding
// or encoding; makeVideo writes the project's source media unchanged to the output path, reports progress 1.0 and
// completion to volumeControl, or an error to eventListener when the source can't be read. The engine's listeners
// (errors shifted by errorBase) read its fields.
package app.media.editor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.audio.codec.PcmQueue;
import app.callbacks.ErrorListener;
import app.callbacks.EventListener;
import app.callbacks.VolumeControl;
import app.filter.base.MultiGroupFilter;
import core.media.engine.effect.timeline.EditProject;

public class EditProcess {
    public final Object listenerLock = new Object();
    public EventListener eventListener;
    public VolumeControl volumeControl;
    public ErrorListener errorListener;
    public int errorBase;
    public int outSampleRate, outBits, outChannels;
    public boolean useSoft;
    public long startOffset;
    public PcmQueue pcmQueue;
    public ClockState clockState;
    public java.lang.ref.WeakReference<android.view.SurfaceHolder> surfaceHolderRef;
    public int surfaceWidth, surfaceHeight;
    public EditProject effectModel;
    public String effectCmd;
    public MultiGroupFilter filters;
    public boolean autoPlay;
    public boolean needMultiAudio;
    public boolean useBgChanger;
    public int outWidth;
    public int outHeight;
    public int outFps;
    public int outBitrate;
    public float srcAudioRatio = 1f;
    public float musicAudioRatio;
    public boolean prepared;

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setStatusListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /** The frame clock of the playback: the frame shown and the one asked for next. */
    public static class ClockState {
        public final Object lock = new Object();
        public long frameCount;
        public long nextFrame;
    }

    /** What holds the surface the playback draws on. */
    public static class SurfaceHolderOwner {
        public final EditProcess editProcess;

        public SurfaceHolderOwner(EditProcess editProcess) {
            this.editProcess = editProcess;
        }
    }

    /** The background music starts at offset into the output. */
    public static void applyOffset(EditProcess process, long offset) {
        process.startOffset = offset;
    }

    public void setNeedMultiAudio(boolean need) {
        this.needMultiAudio = need;
    }

    public void setUseBgChanger(boolean use) {
        this.useBgChanger = use;
    }

    public void setOutMediaVideoInfo(int width, int height, int fps, int bitrate) {
        outWidth = width;
        outHeight = height;
        outFps = fps;
        outBitrate = bitrate;
    }

    public void setEffectModel(EditProject model) {
        this.effectModel = model;
    }

    /** Takes the project as its JSON command; false for an empty one. */
    public boolean prepare(String effectCmd) {
        this.effectCmd = effectCmd;
        prepared = effectCmd != null && !effectCmd.isEmpty();
        return prepared;
    }

    public void addFilters(MultiGroupFilter filters) {
        this.filters = filters;
    }

    public void setPlayingSrcAudioRatio(float ratio) {
        srcAudioRatio = ratio;
    }

    public void setPlayingMusicAudioRatio(float ratio) {
        musicAudioRatio = ratio;
    }

    public void UpdateEffect(String effectCmd, long duration, boolean seek) {
        this.effectCmd = effectCmd;
    }

    public void makeVideo(String outputPath) {
        String source = effectModel == null ? null : effectModel.getMediaPath();
        VolumeControl progress;
        EventListener error;
        synchronized (listenerLock) {
            progress = volumeControl;
            error = eventListener;
        }
        try (InputStream in = new FileInputStream(new File(source)); OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            if (error != null) {
                error.onEvent(1, 0, String.valueOf(e.getMessage()));
            }
            return;
        }
        if (progress != null) {
            progress.setVolume(1f);
            progress.mute();
        }
    }

    public void release() {
        prepared = false;
        effectModel = null;
        filters = null;
    }
}
