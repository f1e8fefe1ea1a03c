// Stand-in for an image frame handed to the detectors of the vendor face/body CV SDK (MMCV-like, renamed
// "welnotec"), which no registry serves.
package com.welnotec;

public class MMFrame {
    public int format_;
    public int width_;
    public int height_;
    public int step_;
    public byte[] data_ptr_;
    public int data_len_;
}
