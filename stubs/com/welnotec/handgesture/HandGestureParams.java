// Stand-in for the hand gesture parameters of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"), which no
// registry serves.
package com.welnotec.handgesture;

import com.welnotec.BaseParams;

public class HandGestureParams extends BaseParams {
}
