// Stand-in for the hand segmentation result of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.handsg;

public class HandsgInfo {
    public byte[] mask_;
    public int mask_width_;
    public int mask_height_;
}
