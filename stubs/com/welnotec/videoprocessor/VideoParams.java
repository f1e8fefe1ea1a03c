// Stand-in for the video face tracker parameters of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves.
package com.welnotec.videoprocessor;

import com.welnotec.FaceParams;

public class VideoParams extends FaceParams {
    public int pose_estimation_type_;
    public boolean beauty_switch_;
    public boolean skin_switch_;
    public int warp_type_;
    public float warp_level1_;
    public float warp_level2_;
    public int face_alignment_version_;
    public boolean expression_switch_;
    public boolean eye_classify_switch_;
    public boolean face_warp_gradual_switch_;
    public int video_processor_frame_skip_;
    public boolean mouth_sg;
}
