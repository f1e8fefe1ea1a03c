// Stand-in for the attributes of one tracked face of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves.
package com.welnotec.videoprocessor;

public class FaceAttribute {
    public float[] skin_threshold_;
    public float[] warped_landmarks68_;
    public float[] warped_landmarks96_;
    public float[] warped_landmarks104_;
    public float[] warped_landmarks106_;
    public float[] warped_landmarks240_;
    public float left_eye_close_prob_;
    public float right_eye_close_prob_;
    public int expression_;
}
