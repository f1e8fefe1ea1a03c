// Stand-in for the recording statistics ("dot" points) of the vendor media recorder SDK, which no registry serves:
// the figures of the current recording, kept in memory only.
package app.stats;

import java.util.HashMap;
import java.util.Map;

public final class RecordDataStats {
    private static final RecordDataStats INSTANCE = new RecordDataStats();
    public final Map<String, Object> recorderData = new HashMap<>();

    public static RecordDataStats getInstance() {
        return INSTANCE;
    }

    public synchronized void clearRecoderDataDotInfo() {
        recorderData.clear();
    }
}
