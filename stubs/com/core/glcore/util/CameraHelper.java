// Stand-in for CameraHelper of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: picks a preview size.
package com.core.glcore.util;

import java.util.List;

import f.d.a.params.Resolution;

public final class CameraHelper {
    private CameraHelper() {
    }

    /**
     * From the sizes whose aspect (long side over short side) is within ratioTolerance of the display's, the one
     * whose short side is nearest to previewResolution; with none that close, the nearest of all sizes.
     */
    public static Resolution seletecMatchSize(List<Resolution> sizes, Resolution display, int previewResolution, float ratioTolerance) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float displayRatio = display == null || Math.min(display.width, display.height) == 0 ? 0f
                : (float) Math.max(display.width, display.height) / Math.min(display.width, display.height);
        Resolution best = null;
        Resolution nearest = null;
        for (Resolution size : sizes) {
            if (size == null || Math.min(size.width, size.height) == 0) {
                continue;
            }
            int shortSide = Math.min(size.width, size.height);
            if (nearest == null || Math.abs(shortSide - previewResolution) < Math.abs(Math.min(nearest.width, nearest.height) - previewResolution)) {
                nearest = size;
            }
            float ratio = (float) Math.max(size.width, size.height) / shortSide;
            if (displayRatio != 0f && Math.abs(ratio - displayRatio) > ratioTolerance) {
                continue;
            }
            if (best == null || Math.abs(shortSide - previewResolution) < Math.abs(Math.min(best.width, best.height) - previewResolution)) {
                best = size;
            }
        }
        return best != null ? best : nearest;
    }
}
