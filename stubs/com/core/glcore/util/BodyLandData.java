// Stand-in for BodyLandData of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: the body landmarks attached to a frame.
package com.core.glcore.util;

import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

public class BodyLandData {
    public BodyLandmarkPostInfo info;
}
