/*
 * Builds a fresh camera controller for the manager's media state, tied to the render view's
 * lightning render, configures it with camera index 0 and the record config, enables cropping and
 * messages the renderer, then starts the camera and gives the renderer the camera's preview size.
 */
package app.media.camera;

import android.os.Message;

import com.dorviria.xeengine.lightningrender.ILightningRender;

import f.d.a.camera.CameraController;
import f.d.a.camera.CameraControllerImpl;
import f.d.a.params.Resolution;
import app.audio.codec.MediaState;
import engine.render.view.RenderView;

public class PreviewStarter implements Runnable{

    public final CameraPreviewManager owner;

    public PreviewStarter(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        MediaState mediaState = owner.mediaState;
        if (mediaState != null) {
            ILightningRender threadingRender = ((RenderView.VideoSourceProvider)owner.provider).getLightningRender();
            // Locking the media state makes releasing the old controller and installing the new
            // one a single step with respect to other code synchronized on it.
            synchronized (mediaState) {
                if (mediaState.camera != null) {
                    mediaState.release();
                }

                mediaState.camera = new CameraControllerImpl(threadingRender);
            }
            owner.mediaState.setConfig(0, owner.recordConfig);
            owner.renderer.settings.cropEnabled = true;
            Message msg = new Message();
            msg.what = 21;
            owner.renderer.sendMessage(msg);
            // Started with null flags, unlike the restart and reset tasks, which pass the
            // manager's startFlags.
            boolean ret = owner.mediaState.startCamera(null);

            CameraController camera = owner.mediaState.getCamera();

            if (ret && camera != null) {
                Resolution cameraSize = camera.getPreviewSize();
                if (cameraSize != null) {
                    // Width and height are swapped: a 1280x720 camera preview is given to the
                    // renderer as 720x1280.
                    owner.renderer.setPreviewSize(new Resolution(cameraSize.height, cameraSize.width));
                }
            }
        }
    }
}
