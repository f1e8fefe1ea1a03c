// Stand-in for the camera device of the vendor media recorder SDK, which no registry serves. Plain: no hardware is
// opened; it keeps zoom and flash settings, and a photo capture writes a plain image of the preview size as a JPEG
// to the path asked for, then tells the snapshot listener (code 0 on success, the failure otherwise).
package app.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.callbacks.ErrorCallback;

public class CameraDevice {
    public final boolean front;
    public int width = 720;
    public int height = 1280;
    public int zoom;
    public int maxZoom = 10;
    public String flashMode = "off";
    public ErrorCallback snapshotListener;

    public CameraDevice(boolean front) {
        this.front = front;
    }

    public boolean isZoomSupported() {
        return true;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(0, Math.min(zoom, maxZoom));
    }

    public boolean isFlashSupported() {
        return !front;
    }

    public boolean isAutoFlashSupported() {
        return !front;
    }

    public void setFlashMode(String mode) {
        this.flashMode = mode;
    }

    /**
     * Writes the frame to path; the remaining arguments (mirror, crop rectangle, sound) do not change the plain frame.
     */
    public void takePhoto(String path, boolean mirror, int left, int top, int right, int bottom, boolean sound) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(front ? Color.DKGRAY : Color.GRAY);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Exception failure = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            failure = e;
        }
        frame.recycle();
        if (snapshotListener != null) {
            snapshotListener.onFailure(failure == null ? 0 : 1, failure);
        }
    }
}
