// Stand-in for the result for one detected face of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves.
package com.welnotec;

public class SingleFaceInfo {
    public int tracking_id_;
    public float[] face_rect_;
    public float[] orig_face_rect_;
    public float[] euler_angles_;
    public float[] landmarks_68_;
    public float[] landmarks_96_;
    public float[] landmarks_104_;
    public float[] landmarks_137_;
    public float[] orig_landmarks_96_;
    public float[] orig_landmarks_104_;
    public float[] modelview_matrix_;
    public float[] projection_matrix_opengl_;
    public byte[] features_;
    public int features_quality_;
}
