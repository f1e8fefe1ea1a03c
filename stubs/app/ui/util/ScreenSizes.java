// Stand-in for the screen and camera-size helper of the vendor media recorder SDK, which no registry serves: the
// screen's size and the preview size that fits it best among the back camera's preview sizes.
package app.ui.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.core.glcore.util.CameraHelper;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppHolder;
import f.d.a.params.Resolution;

public final class ScreenSizes {
    private ScreenSizes() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppHolder.getApplication().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * The camera preview size nearest to display whose aspect is within ratioTolerance of it; null when the camera
     * can't be asked.
     */
    public static Resolution selectPreviewSize(Context context, Resolution display, int previewResolution, float ratioTolerance) {
        List<Resolution> sizes = new ArrayList<>();
        try {
            Camera camera = Camera.open(0);
            for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
                sizes.add(new Resolution(size.width, size.height));
            }
            camera.release();
        } catch (RuntimeException e) {
            return null;
        }
        return CameraHelper.seletecMatchSize(sizes, display, previewResolution, ratioTolerance);
    }
}
