/*
 * Wraps the owner's stopCamera call in a Runnable; run is annotated as requiring API level 16
 * (Jelly Bean) or later.
 */
package app.media.camera;

import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

public class StopCameraTask implements Runnable {

    public final CameraPreviewManager owner;

    public StopCameraTask(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    @RequiresApi(api = VERSION_CODES.JELLY_BEAN)
    public void run() {
        owner.stopCamera();
    }
}
