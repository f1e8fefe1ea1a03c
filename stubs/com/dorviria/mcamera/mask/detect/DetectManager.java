// Stand-in for the face detection dispatcher of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves: it keeps the latest detection result for the sticker filters.
package com.dorviria.mcamera.mask.detect;

import app.vision.MMCVFrameInfo;

public class DetectManager {
    private static final DetectManager INSTANCE = new DetectManager();

    public volatile MMCVFrameInfo mmcvInfo;

    public static DetectManager getInstance() {
        return INSTANCE;
    }

    public void setMMCVInfo(MMCVFrameInfo info) {
        this.mmcvInfo = info;
    }

    public void clearAll() {
        mmcvInfo = null;
    }

    public void release() {
        mmcvInfo = null;
    }
}
