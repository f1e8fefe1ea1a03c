/*
 * GLTextureView that, when its surface appears and a RecordTextureView is set as listener, builds
 * that view's recorder and GlRenderer. It points the render target at the outer view's
 * SurfaceTexture and starts the render loop thread, waiting until the thread signals. The view is
 * kept at zero alpha, and surface events are forwarded to GLTextureView's surfaceCreated,
 * surfaceDestroyed and surfaceChanged.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.xeview.GLTextureView;
import common.render.recorder.gl.listener.RecordTextureListener;
import common.render.recorder.gl.render.GlRenderer;
import common.render.recorder.gl.render.RenderLoop;
import common.render.recorder.gl.render.RenderLoopTask;
import common.render.recorder.gl.target.RenderTarget;
import common.render.recorder.record.RecordTextureRecorder;

public class OriginGLTextureView extends GLTextureView {
    public RecordTextureListener recordTextureListener;

    public OriginGLTextureView(Context context) {
        super(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Clear the color and depth buffers.
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if(recordTextureListener != null){
            // The listener must be a RecordTextureView; any other implementation throws
            // ClassCastException here.
            RecordTextureView view = (RecordTextureView) recordTextureListener;
            RecordTextureRecorder recorder = new RecordTextureRecorder(view, surface, width, height);
            view.recorder = recorder;
            GlRenderer renderer = new GlRenderer(recorder);
            view.renderer = renderer;
            // Size and texture come from the outer view, which stores them in its own
            // onSurfaceTextureAvailable, not from this view's surface.
            Point size = view.surfaceSize;
            renderer.target.setSize(size.x, size.y);
            RenderTarget target = view.renderer.target;
            SurfaceTexture texture = view.surfaceTexture;
            target.surfaceTexture = texture;
            target.tag = target.tag + texture;
            view.renderer.target.prepare();
            RenderLoop loop = view.renderer.loop;
            // Start the render thread once and wait for it to notify the lock
            synchronized (loop.lock) {
                // started guards against a second thread. wait releases the lock until the render
                // thread notifies it, and an interrupt simply ends the wait.
                if (!loop.started && loop.callback != null) {
                    loop.started = true;
                    loop.thread = new Thread(new RenderLoopTask(loop));
                    loop.thread.start();
                    try {
                        loop.lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
        // Alpha 0 hides this view whether or not recording was set up.
        setAlpha(0.0f);
        surfaceCreated();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if(recordTextureListener != null){
            // The surface is released here only when a listener was set. Returning true tells
            // TextureView that nothing renders into it after this callback.
            if (surface != null) {
                surface.release();
            }
        }
        setAlpha(0.0f);
        surfaceDestroyed();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceChanged(width, height);
    }

    public void setRecordTextureListener(RecordTextureListener recordTextureListener) {
        this.recordTextureListener = recordTextureListener;
    }
}
