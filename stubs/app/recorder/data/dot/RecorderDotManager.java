// Stand-in for the recorder statistics manager of the vendor media recorder SDK, which no registry serves: the
// figures of the current recording, kept in memory only.
package app.recorder.data.dot;

public final class RecorderDotManager {
    public static final class RecorderDataDotInfo {
        public long cameraEncoderTime;

        public void setCameraEncoderTime(long millis) {
            this.cameraEncoderTime = millis;
        }
    }

    private static final RecorderDotManager INSTANCE = new RecorderDotManager();
    public final RecorderDataDotInfo recorderData = new RecorderDataDotInfo();

    public static RecorderDotManager getInstance() {
        return INSTANCE;
    }

    public RecorderDataDotInfo getRecoderDataDotInfo() {
        return recorderData;
    }
}
