// Stand-in for the bareness detector result of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.barenessdetect;

public class BarenessDetectInfo {
    public int ret_state_;
}
