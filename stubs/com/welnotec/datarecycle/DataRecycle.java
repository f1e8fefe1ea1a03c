// Stand-in for the frame picker that keeps good frames of the vendor face/body CV SDK (MMCV-like, renamed
// "welnotec"), which no registry serves. Plain: it picks none.
package com.welnotec.datarecycle;

import com.welnotec.BaseParams;
import com.welnotec.MMFrame;

public class DataRecycle {
    public boolean ProcessFrame(MMFrame frame, BaseParams params, DataRecycleInfo info) {
        return false;
    }

    public void Release() {
    }
}
