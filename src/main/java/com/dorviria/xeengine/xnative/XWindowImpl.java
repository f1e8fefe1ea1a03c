/*
 * Queues safe-area and size updates onto the executor and sends each one to native code with the
 * stored handle. Queued tasks skip the native call once release() has set the handle to zero.
 */
package com.dorviria.xeengine.xnative;

import java.util.concurrent.Executor;

/**
 * IXWindow 的实现
 */
public class XWindowImpl extends XWindowNative implements IXWindow {
    public final Executor executor;
    public long point;

    public XWindowImpl(Executor executor, long point) {
        this.executor=executor;
        this.point = point;
    }

    @Override
    public void SetSafeArea(float x, float y, float w, float h) {
        executor.execute(() -> {
            // The field is read once into a local, so the zero check and the native call use the
            // same handle even if release() runs between them.
            long point = this.point;
            if (point != 0) {
                nativeSetSafeArea(point, x, y, w, h);
            }
        });
    }

    @Override
    public void SetSize(int w, int h) {
        executor.execute(()->{
            long point = this.point;
            if (point != 0){
                nativeSetSize(point,w,h);
            }
        });
    }

    public void release()
    {
        point = 0;
    }
}
