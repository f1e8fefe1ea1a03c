// Stand-in for a detected box of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no registry
// serves.
package com.welnotec;

import java.io.Serializable;

public class MMBox implements Serializable {
    public float x_;
    public float y_;
    public float width_;
    public float height_;
    public float score_;
    public int class_index_;
}
