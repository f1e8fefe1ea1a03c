// Stand-in for CameraDataCallThread of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no
// registry serves: the thread that paces camera data delivery at the encode frame rate. Plain: it paces nothing; it
// starts once and stops on destroyThread().
package com.core.glcore.util;

import android.os.HandlerThread;

import f.d.a.camera.CameraController;

public class CameraDataCallThread extends HandlerThread {
    public final int frameRate;
    public final CameraController.ConfigListener listener;

    public CameraDataCallThread(String name, int frameRate, CameraController.ConfigListener listener) {
        super(name);
        this.frameRate = frameRate;
        this.listener = listener;
    }

    @Override
    public synchronized void start() {
        if (getState() == State.NEW) {
            super.start();
        }
    }

    public void destroyThread() {
        quitSafely();
    }
}
