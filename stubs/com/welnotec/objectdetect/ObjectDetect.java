// Stand-in for the object detector of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no registry
// serves. Plain: LoadModel succeeds when the model file is there; it detects nothing.
package com.welnotec.objectdetect;

import java.io.File;

public class ObjectDetect {
    public String modelPath;

    public boolean LoadModel(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        modelPath = path;
        return true;
    }
}
