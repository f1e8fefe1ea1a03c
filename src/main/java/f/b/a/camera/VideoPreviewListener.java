/*
 * Video-mode preview listener. On start it marks the view as finishing or schedules a video
 * countdown. On stop it resets the capture and the page state.
 */
package f.b.a.camera;

import com.lanredor.kaka.view.KakaCameraView;

import app.camera.ui.CameraPage;
import app.camera.ui.PreviewListener;
import app.effect.callback.RecordFinishedListener;
import app.remote.AppConfigRepository;
import app.util3.ThreadDispatcher;

public class VideoPreviewListener implements PreviewListener {

    public final KakaCameraView cameraView;

    public VideoPreviewListener(KakaCameraView cameraView) {
        this.cameraView = cameraView;
    }

    /**
     * As the photo preview listener, but the countdown is started in video mode after 800 ms.
     */
    @Override
    public void onStart() {
        if (AppConfigRepository.INSTANCE.isLoginRequiredByTakeWay()) {
            cameraView.isFinishing = true;
            return;
        }
        ThreadDispatcher.runDelayed(cameraView.getContext(), () -> KakaCameraView.startCountdown(cameraView, true), 800);
    }

    @Override
    public void onStop() {
        // Unlike the photo listener's onStop, this also resets the capture before notifying the
        // page.
        cameraView.resetCapture();
        RecordFinishedListener l = cameraView.recordFinishedListener;
        if (l != null) {
            ((CameraPage) l).resetState();
        }
    }
}
