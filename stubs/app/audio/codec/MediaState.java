// Stand-in for the camera media state of the vendor media SDK, which no registry serves: the listener type it reports
// to.
package app.audio.codec;

public class MediaState {
    public interface Listener {
    }
}
