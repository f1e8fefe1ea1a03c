/*
 * A serializable, cloneable set of float warp levels, one boolean switch and an optional map from
 * names to values. Each float starts at zero and the switch starts at false.
 */
package com.welnotec.beauty;

import java.io.Serializable;
import java.util.HashMap;

public class XCameraWarpLevelParams implements Serializable, Cloneable
{
    public float face_width_=0;

    public float chin_size_=0;
    public float chin_length_=0;
    public float chin_width_=0;
    public float eye_size_=0;
    public float eye_height_=0;
    public float nose_lift_=0;
    public float lip_thickness_=0;
    public float lip_size_ = 0;

    public float eye_tilt_ratio_=0;
    public float eye_distance_=0;
    public float nose_size_=0;
    public float nose_width_=0;
    public float nose_ridge_width_=0;
    public float nose_tip_size_=0;
    public float forehead_ud_=0;

    public float mm_thin_face_=0;
    public float brows_thickness_=0;
    public float short_face_ = 0;
    public float fat_face_ = 0;
    public float fat_face_small_chin_ = 0;
    public float cheekbone_width_ = 0;
    public float jaw_width_ = 0;
    public float extern_ratio_ = 0;
    public float height_bbox_ratio_ = 0;
    public boolean thinface_euler_switch_ = false;
    public float small_face_ = 0;
    /**
     * No default is set, so this map stays null until it is assigned, and a clone shares the same
     * map reference as its source.
     */
    public HashMap<String, Float> params;

    @Override
    public XCameraWarpLevelParams clone() {
        try {
            // Object.clone copies each field, so the primitive levels become independent while the
            // params map is shared.
            return (XCameraWarpLevelParams) super.clone();
        } catch (CloneNotSupportedException e) {
            // This catch cannot run because the class implements Cloneable, so the checked
            // exception becomes an error instead of being declared.
            throw new AssertionError(e);
        }
    }
}
