// Stand-in for the hand segmentation parameters of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves.
package com.welnotec.handsg;

import com.welnotec.BaseParams;

public class HandsgParams extends BaseParams {
}
