/*
 * Its constructor accepts a recorder but neither stores nor uses it.
 */
package app.video;

public class RecordingHandle {
    public RecordingHandle(CameraEngineImpl recorder) {
    }
}
