// Stand-in for the face recognition result of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.facerecog4pet;

public class FaceRecog4PetInfo {
    public int ret_state_ = -1;
}
