// Stand-in for the nose-picking gesture detector of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves. Plain: it keeps the model folder; no model runs.
package com.dorviria.mcamera.mask.handdetect;

public final class PickNoseDetector {
    public static volatile String modelPath;

    private PickNoseDetector() {
    }

    public static void resetPath(String path) {
        modelPath = path;
    }
}
