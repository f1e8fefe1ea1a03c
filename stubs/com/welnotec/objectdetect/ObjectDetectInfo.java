// Stand-in for the object detector result of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.objectdetect;

import com.welnotec.MMBox;

public class ObjectDetectInfo {
    public MMBox[] boxes_;
}
