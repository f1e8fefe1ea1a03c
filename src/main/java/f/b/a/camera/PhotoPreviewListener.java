/*
 * When a preview starts, either marks the camera view as finishing if AppConfigRepository reports
 * that login is required, or schedules a countdown after 800 ms. When it stops, the page's preview
 * is reset.
 */
package f.b.a.camera;

import com.lanredor.kaka.view.KakaCameraView;

import app.camera.ui.CameraPage;
import app.camera.ui.PreviewListener;
import app.remote.AppConfigRepository;
import app.util3.ThreadDispatcher;

public class PhotoPreviewListener implements PreviewListener {

    public final KakaCameraView cameraView;

    public PhotoPreviewListener(KakaCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onStart() {
        if (AppConfigRepository.INSTANCE.isLoginRequiredByTakeWay()) {
            cameraView.isFinishing = true;
            return;
        }
        // runDelayed is given the view's context; false is the mode flag for startCountdown, and
        // the video listener passes true.
        ThreadDispatcher.runDelayed(cameraView.getContext(), () -> KakaCameraView.startCountdown(cameraView, false), 800);
    }

    @Override
    public void onStop() {
        CameraRecordHost listener = cameraView.photoFinishedListener;
        if (listener != null) {
            ((CameraPage) listener).resetPreview();
        }
    }
}
