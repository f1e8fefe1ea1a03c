// Stand-in for the face detector parameters of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec;

public class FaceParams extends BaseParams {
    public boolean asynchronous_face_detect_;
    public boolean detect_single_frame_;
    public boolean debug_on_;
    public boolean use_npd_ = true;
    public boolean npd_accelerate_;
    public int frame_interval_;
    public int max_faces_;
    public float fov_;
    public float zFar_;
    public double zNear_;
}
