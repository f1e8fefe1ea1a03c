// Stand-in for the data-recycle result (a picked frame) of the vendor face/body CV SDK (MMCV-like, renamed
// "welnotec"), which no registry serves.
package com.welnotec.datarecycle;

public class DataRecycleInfo {
    public byte[] datum_buf_;
    public int type_;
    public float score_;
}
