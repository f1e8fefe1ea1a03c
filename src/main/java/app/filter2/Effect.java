/*
 * Empty interface; CaptureCallback and RecordingTimer cast its instances to RecordCallback.
 */
package app.filter2;

public interface Effect {
}
