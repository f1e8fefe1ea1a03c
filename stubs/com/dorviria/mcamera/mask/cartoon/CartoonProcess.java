// Stand-in for the cartoon style model runner of the vendor AR/camera effect engine ("XEngine"/mcamera, renamed
// "dorviria"), which no registry serves. Plain: it keeps the model folder; no model runs.
package com.dorviria.mcamera.mask.cartoon;

public final class CartoonProcess {
    public static volatile String modelPath;

    private CartoonProcess() {
    }

    public static void resetPath(String path) {
        modelPath = path;
    }
}
