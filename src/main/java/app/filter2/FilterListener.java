/*
 * Empty interface; RecordingTimer casts its callback to CameraEngineImpl.
 */
package app.filter2;

public interface FilterListener {
}
