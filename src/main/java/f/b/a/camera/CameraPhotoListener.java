/*
 * Handles a finished photo capture by storing the camera id and the saved file on the camera view,
 * showing the file as the first thumbnail and calling applyCameraMode with false. On a flag report
 * it resets the capture and the page's preview.
 */
package f.b.a.camera;

import android.net.Uri;

import com.lanredor.kaka.view.KakaCameraView;

import app.camera.ui.CameraPage;
import app.camera.ui.ResultListener;
import app.util3.AppLog;
import app.util3.ThreadDispatcher;

import java.io.File;

public class CameraPhotoListener implements ResultListener {

    public final KakaCameraView cameraView;

    public CameraPhotoListener(KakaCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onResult(String savePath, int cameraId, boolean frontFacing) {
        // Assigned on the calling thread; the file, thumbnail and mode updates wait for the main
        // thread because they touch views.
        cameraView.firstCameraId = cameraId;
        ThreadDispatcher.runOnMainThread(() -> {
            AppLog.logInfo("testCamera2", "firstPic savePath:" + savePath);
            cameraView.firstPhotoFile = new File(savePath);
            cameraView.firstThumbnail.setImageURI(Uri.fromFile(new File(savePath)));
            KakaCameraView.applyCameraMode(cameraView, false);
        });
    }

    @Override
    public void onFlag(String msg, boolean success) {
        cameraView.resetCapture();
        CameraRecordHost listener = cameraView.photoFinishedListener;
        if (listener != null) {
            ((CameraPage) listener).resetPreview();
        }
    }
}
