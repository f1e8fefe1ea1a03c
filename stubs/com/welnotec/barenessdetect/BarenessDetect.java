// Stand-in for the bareness detector of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves. Plain: it finds nothing (ret_state_ stays 0).
package com.welnotec.barenessdetect;

import com.welnotec.MMFrame;
import com.welnotec.videoprocessor.VideoParams;

public class BarenessDetect {
    public boolean ProcessFrame(MMFrame frame, VideoParams params, BarenessDetectInfo info) {
        if (info != null) {
            info.ret_state_ = 0;
        }
        return false;
    }

    public void Release() {
    }
}
