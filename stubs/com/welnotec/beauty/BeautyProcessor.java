// Stand-in for the face warp ("beauty") processor of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves. Plain: it keeps the warp config and works out no key points.
package com.welnotec.beauty;

import java.io.File;

public class BeautyProcessor {
    public String warpConfigPath;

    public boolean LoadWarpConfig(String path) {
        if (path == null || !new File(path).exists()) {
            return false;
        }
        warpConfigPath = path;
        return true;
    }

    /** No warp engine runs here, so no key points are given and the frame stays as it is. */
    public boolean GetWarpKeyPoints(BeautyWarpParams params, BeautyWarpInfo info) {
        return false;
    }

    public void Release() {
        warpConfigPath = null;
    }
}
