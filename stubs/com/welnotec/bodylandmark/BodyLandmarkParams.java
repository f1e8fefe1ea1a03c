// Stand-in for the body landmark parameters of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.bodylandmark;

import com.welnotec.BaseParams;

public class BodyLandmarkParams extends BaseParams {
    public boolean use_tracking_;
}
