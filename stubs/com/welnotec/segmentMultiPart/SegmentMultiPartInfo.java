// Stand-in for the multi-part segmentation result of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves.
package com.welnotec.segmentMultiPart;

public class SegmentMultiPartInfo {
    public byte[] mask_;
}
