// Stand-in for the demuxer initializer of the vendor media recorder SDK, which no registry serves: how a demuxer tells
// that it could not open its file.
package app.audio.codec;

public final class DemuxerInitializer {
    public interface Listener {
        void onInitFailed(String error);
    }

    private DemuxerInitializer() {
    }
}
