// Stand-in for the parameters every detector takes of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves.
package com.welnotec;

public class BaseParams {
    public int rotate_degree_;
    public int restore_degree_;
    public boolean fliped_show_;
    public int business_type_;
    public int[] crop_rect;
}
