/*
 * A plain data holder of float arrays: a frame rectangle, one set and all sets of source and
 * destination warp points, and warped landmark arrays at five different point counts.
 */
package com.welnotec.beauty;

public class BeautyWarpInfo {

    public float[] frame_rect_;
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
    public float[][] all_src_warp_points_;
    public float[][] all_dst_warp_points_;

    public float[][] warped_landmarks68_;
    public float[][] warped_landmarks96_;
    public float[][] warped_landmarks104_;
    public float[][] warped_landmarks106_;
    public float[][] warped_landmarks240_;
}
