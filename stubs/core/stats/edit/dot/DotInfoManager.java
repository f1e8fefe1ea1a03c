// Stand-in for the editing statistics manager of the vendor media editor SDK, which no registry serves: the figures
// of the current edit, kept in memory only.
package core.stats.edit.dot;

import java.util.HashMap;
import java.util.Map;

public final class DotInfoManager {
    private static final DotInfoManager INSTANCE = new DotInfoManager();
    public final Map<String, Object> editData = new HashMap<>();

    public static DotInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clearEditDataDotInfo() {
        editData.clear();
    }
}
