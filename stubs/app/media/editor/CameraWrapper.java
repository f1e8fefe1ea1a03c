// Stand-in for the camera wrapper of the vendor media recorder SDK ("RecoderUtils"' camera side), which no registry
// serves. Plain: it holds a front and a back CameraDevice stand-in and the recorded clips; a recording writes a small
// file of the bytes it was given for the time recorded and adds it as a clip. The CV model paths the model loaders hand
// it are kept (no model runs).
package app.media.editor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

import app.callbacks.ErrorListener;
import app.media.CameraDevice;
import app.media.clip.VideoFragment;

public class CameraWrapper {
    /** What draws the camera frames; the plain stand-in draws nothing. */
    public interface Renderer {
    }

    public final CameraDevice front = new CameraDevice(true);
    public final CameraDevice back = new CameraDevice(false);
    public CameraDevice camera = back;
    public LinkedList<VideoFragment> clips = new LinkedList<>();
    public ErrorListener errorListener;
    public int errorCodeBase;
    public String recordPath;
    public long recordStart;
    public RecorderController recorderController;
    public java.util.List<String> faceModelPaths;
    public String handGestureModelPath;
    public String odModelPath;

    public void resetModelPath(java.util.List<String> paths) {
        faceModelPaths = paths;
    }

    public void resetHandGestureMMCV(String path) {
        handGestureModelPath = path;
    }

    public void resetOdMMCV(String path) {
        odModelPath = path;
    }

    /** Deletes the clip files recorded for the output at outputPath once the output is written. */
    public static void cleanup(String outputPath) {
        if (outputPath == null) {
            return;
        }
        File out = new File(outputPath);
        File[] files = out.getParentFile() == null ? null : out.getParentFile().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(out.getName() + ".clip")) {
                    f.delete();
                }
            }
        }
    }

    public boolean isFrontCamera() {
        return camera == front;
    }

    public void switchCamera() {
        CameraDevice other = camera == front ? back : front;
        other.snapshotListener = camera.snapshotListener;
        camera = other;
        // the recorder's parameters name the camera in use (Camera.CameraInfo facing: 0 back, 1 front)
        if (recorderController != null && recorderController.params != null) {
            recorderController.params.flipMode = isFrontCamera() ? 1 : 0;
        }
    }

    /** Where the recording goes; its clips are written beside it. */
    public void setRecordPath(String path) {
        recordPath = path;
        recordStart = System.currentTimeMillis();
    }

    /**
     * Ends the recording into the record path: a clip file beside it gets the camera's facing and the time recorded,
     * and is added to clips. Null when no record path is set or the file could not be written.
     */
    public VideoFragment stopRecord() {
        if (recordPath == null) {
            return null;
        }
        String path = recordPath + ".clip" + clips.size();
        long duration = System.currentTimeMillis() - recordStart;
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("clip " + (isFrontCamera() ? "front" : "back") + " " + duration + "ms\n").getBytes("UTF-8"));
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError(errorCodeBase + 1001, e.toString());
            }
            return null;
        }
        VideoFragment fragment = new VideoFragment();
        fragment.setVideoPath(path);
        fragment.setDuration(duration);
        clips.add(fragment);
        return fragment;
    }
}
