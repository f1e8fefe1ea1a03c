// Stand-in for the video face tracker of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves. Plain: no model runs; LoadModel succeeds when both model files are there and each frame reports
// no face.
package com.welnotec.videoprocessor;

import com.welnotec.MMFrame;
import com.welnotec.SingleFaceInfo;
import java.io.File;

public class VideoProcessor {
    public String detectModelPath;
    public String alignModelPath;

    public boolean LoadModel(String detectModel, String alignModel) {
        if (detectModel == null || alignModel == null || !new File(detectModel).isFile() || !new File(alignModel).isFile()) {
            return false;
        }
        detectModelPath = detectModel;
        alignModelPath = alignModel;
        return true;
    }

    public boolean ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        if (detectModelPath == null || frame == null || info == null) {
            return false;
        }
        info.facesinfo_ = new SingleFaceInfo[0];
        info.faces_attributes_ = new FaceAttribute[0];
        return true;
    }

    public void Release() {
        detectModelPath = null;
        alignModelPath = null;
    }
}
