/*
 * A Gate implementation that holds its CameraPreviewManager and defines no methods of its own.
 */
package app.media.camera;

import app.callbacks.Gate;

public class SessionListenerAdapter implements Gate {

    public final CameraPreviewManager owner;

    public SessionListenerAdapter(CameraPreviewManager manager) {
        owner = manager;
    }

}
