/*
 * Callback reporting a captured picture's path or an error, with the isBig flag.
 */
package com.lanredor.kaka.business.camera;

public interface OnTakePicListener {
    void onTakePicSuccess(String path, boolean isBig);
    void onTakePicError(String error, boolean isBig);
}
