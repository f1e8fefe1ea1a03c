/*
 * A MediaState listener that keeps its owning CameraPreviewManager and adds no methods.
 */
package app.media.camera;

import app.audio.codec.MediaState;

public class SourceCallbackAdapter implements MediaState.Listener {

    public final CameraPreviewManager owner;

    public SourceCallbackAdapter(CameraPreviewManager manager) {
        owner = manager;
    }

}
