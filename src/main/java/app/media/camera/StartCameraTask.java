/*
 * Wraps the owner's startCamera call in a Runnable so starting the camera can be queued as a task.
 */
package app.media.camera;

public class StartCameraTask implements Runnable {

    public final CameraPreviewManager owner;

    public StartCameraTask(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        owner.startCamera();
    }
}
