/*
 * Implements the camera view's window-switch callback for a camera page.
 */
package app.camera.ui;

import com.lanredor.kaka.view.KakaCameraView;

public class CameraEventAdapter implements KakaCameraView.WindowSwitchListener {

    public CameraEventAdapter(CameraPage page) {
    }

    @Override
    public void onWindowSwitch() {
    }
}
