/*
 * Registers a camera page as the camera view's auto-switch listener, keeping it final.
 */
package app.camera.ui;

import com.lanredor.kaka.view.KakaCameraView;

public class CameraViewListener implements KakaCameraView.CameraAutoSwitchListener {
    public final CameraPage view;

    public CameraViewListener(CameraPage view) {
        this.view = view;
    }
}
