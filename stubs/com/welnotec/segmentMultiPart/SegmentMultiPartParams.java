// Stand-in for the multi-part segmentation parameters of the vendor face/body CV SDK (MMCV-like, renamed
// "welnotec"), which no registry serves.
package com.welnotec.segmentMultiPart;

import com.welnotec.BaseParams;

public class SegmentMultiPartParams extends BaseParams {
}
