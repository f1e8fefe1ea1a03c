// Stand-in for the face recognizer of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no registry
// serves. Plain: it sees no face (ret_state_ -1) and has no feature.
package com.welnotec.facerecog4pet;

import com.welnotec.MMFrame;
import com.welnotec.videoprocessor.VideoParams;

public class FaceRecog4Pet {
    public boolean ProcessFrame(MMFrame frame, VideoParams params, FaceRecog4PetInfo info) {
        if (info != null) {
            info.ret_state_ = -1;
        }
        return false;
    }

    public byte[] getFeature() {
        return null;
    }

    public void Release() {
    }
}
