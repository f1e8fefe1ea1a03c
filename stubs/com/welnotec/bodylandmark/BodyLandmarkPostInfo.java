// Stand-in for the body landmark result of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.bodylandmark;

public class BodyLandmarkPostInfo {
    public float[] landmarks_;
    public int body_count_;
}
