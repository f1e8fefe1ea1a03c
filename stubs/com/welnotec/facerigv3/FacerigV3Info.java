// Stand-in for the face-rig result of a face of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which
// no registry serves.
package com.welnotec.facerigv3;

public class FacerigV3Info {
    public float[] facerigV3_eulers_;
    public float[] facerigV3_scores_;
}
