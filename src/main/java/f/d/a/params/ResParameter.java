/*
 * Holds camera, video and audio parameters with defaults. getOutputWidth and getOutputHeight
 * choose between the output fields and width and height according to useOutputSize, and toString
 * lists every instance field by reflection.
 */
package f.d.a.params;

import android.hardware.Camera;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ResParameter {
    // camera configures
    public int cameraId = -1;
    public int facing = -1;
    public int outputWidth = -1;
    public int outputHeight = -1;
    public boolean useOutputSize = false;
    public int previewWidth = 640;
    public int previewHeight = 480;
    public int videoWidth = 352;
    public int videoHeight = 640;
    public int frameWidth;
    public int frameHeight;
    public int maxWidth;
    public int maxHeight;
    public int stride;
    public int orientation = 0;
    public int frameRate = 20;
    public int minFrameRate = 1;
    public int bitRate = 1000000;
    public int timeout;
    public int keyFrameIntervalSec = 5;
    public int audioSampleRateHz = 44100;
    public int audioBufferSize = 1024;
    public int audioChannelCount = 1;
    public int audioBitRate = 128000;
    public int audioTimeout = 30000;
    public int fps = 20;
    public int audioProfile = 2;
    public boolean isFrontCamera;
    public int rotation = 0;
    public float aspectRatio = (float) 16 / 9;
    public boolean flashEnabled = false;
    public float zoom = 1.0f;
    public boolean autoFocus = false;
    public boolean enabled = true;
    public List<int[]> previewSizes = new ArrayList<>();
    public boolean stabilization = false;
    public int exposure = 0;
    public boolean recordingEnabled = false;
    public List<Camera.Size> pictureSizes = new ArrayList<>();
    public int flashMode = 0;
    public boolean hdr = false;
    public boolean nightMode = false;
    public boolean mirrored = false;
    /** Keep the asked size instead of fitting it to the camera, and record sound. */
    public boolean keepSize = false;
    public boolean hasAudio = false;

    /**
     * Uses width and height, not the preview or video fields; both start at 0, so the area starts
     * at 0, and 1920x1080 gives 2073600.
     */
    public int getFrameArea() {
        return width * height;
    }

    /**
     * With useOutputSize on but outputHeight never set, this returns -1.
     */
    public int getOutputHeight() {
        if (useOutputSize) {
            return outputHeight;
        } else {
            return height;
        }
    }

    /**
     * Example: with useOutputSize false and width 1280, this returns 1280 even if outputWidth is
     * 720.
     */
    public int getOutputWidth() {
        if (useOutputSize) {
            return outputWidth;
        } else {
            return width;
        }
    }

    public int width;
    public int height;

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("ResParameter:");
        // getDeclaredFields covers only this class, in no guaranteed order, so the order of the
        // name=value pairs can vary; static fields are skipped.
        for (Field field : ResParameter.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                // An IllegalAccessException drops just that field from the string.
                try {
                    buffer.append(field.getName()).append('=').append(field.get(this)).append(';');
                } catch (IllegalAccessException ignored) {
                }
            }
        }

        return buffer.toString();
    }

}
