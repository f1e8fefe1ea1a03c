// Stand-in for the recording statistics manager of the vendor media recorder SDK, which no registry serves: the
// figures of the current recording, kept in memory only.
package sdk.stats.record.dot;

public final class DotManager {
    public static final class RecorderDataDotInfo {
        public int cameraVideoSegments;

        public void setCameraVideoSegments(int segments) {
            this.cameraVideoSegments = segments;
        }
    }

    private static final DotManager INSTANCE = new DotManager();
    public final RecorderDataDotInfo recorderData = new RecorderDataDotInfo();

    public static DotManager getInstance() {
        return INSTANCE;
    }

    public RecorderDataDotInfo getRecoderDataDotInfo() {
        return recorderData;
    }
}
