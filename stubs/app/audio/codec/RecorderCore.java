// Stand-in for the recorder core of the vendor media SDK, which no registry serves: the frame sink and the audio
// timestamp source it is handed.
package app.audio.codec;

public class RecorderCore {
    public interface FrameSink {
    }

    public interface PtsSource {
        /** The next audio timestamp, -1 when there is none. */
        long getPts();
    }
}
