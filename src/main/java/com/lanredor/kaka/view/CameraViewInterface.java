/*
 * Operations a camera view exposes: set up, capture, switch, reset and tear down, with results
 * delivered to a TakePhotoFinishListener.
 */
package com.lanredor.kaka.view;

public interface CameraViewInterface {
    void initCamera();

    void release();

    void releaseThread();

    void reset();

    void setOnTakePhotoFinished(TakePhotoFinishListener listener);

    void switchCamera();

    void takePhoto();
}
