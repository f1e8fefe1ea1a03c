// Stand-in for the face warp parameters of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.beauty;

import com.welnotec.BaseParams;

public class BeautyWarpParams extends BaseParams {
    public int image_width_;
    public int image_height_;
    public float scale_factor_;
    public boolean is_stable_;
    public boolean multifaces_switch_;
    public int warp_type_;
    public boolean face_warp_gradual_switch_;
    public XCameraWarpLevelParams[] warp_level_group_;
    public float[][] landmarks104_;
    public float[][] euler_angle_;
}
