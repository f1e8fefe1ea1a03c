/*
 * FrameLayout that, each time its SurfaceTexture becomes available, keeps that texture and size
 * and replaces its child with a fresh OriginGLTextureView. The new child uses the stored renderer
 * and output size. The child reads surfaceSize and surfaceTexture back through the
 * RecordTextureListener link and fills in recorder and renderer. frameListener signals each new
 * frame through frameSemaphore.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dorviria.xeengine.xnative.ITouchEventHandler;
import com.dorviria.xeview.GLTextureView;

import common.render.recorder.gl.listener.RecordTextureListener;
import common.render.recorder.gl.render.GlRenderer;
import common.render.recorder.output.VideoRecorder;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;

public class RecordTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, RecordTextureListener {
    /**
     * Filled in onSurfaceTextureAvailable and read by OriginGLTextureView to size and target its
     * renderer.
     */
    public Point surfaceSize;
    public SurfaceTexture surfaceTexture;

    /**
     * Set by OriginGLTextureView when its own surface appears.
     */
    public VideoRecorder recorder;
    public boolean land;
    public Point outputSize;

    public long recordStartTime = -1;
    public long recordDuring = 0;

    public Semaphore frameSemaphore;
    /**
     * Flipped on every frame-available callback, so its parity tracks the frame count.
     */
    public boolean frameToggle;
    public GlRenderer renderer;
    public OriginGLTextureView originView;

    public boolean needDenoise;//是否需要去噪


    public RecordTextureView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public RecordTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public Point getOutputSize() {
        return outputSize;
    }

    public long getRecordDuring() {
        return recordDuring;
    }

    public void setOutputSize(Point outputSize) {
        this.outputSize = outputSize;
    }

    public void setOutputPath(String path) {

    }

    public void setLand(boolean land) {
        this.land = land;
    }

    /**
     * Applies to this layout and its current child. A child created by a later surface event does
     * not receive this setting.
     */
    public void setTouchEnable(boolean enable) {
        setEnabled(enable);
        if (originView != null) {
            originView.setEnabled(enable);
        }
        setFocusableInTouchMode(enable);
        if (originView != null) {
            originView.setFocusableInTouchMode(enable);
        }
    }

    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
    }

    /**
     * Each available surface replaces the child view with a new one, so glRender and outputSize
     * must be set beforehand.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        this.surfaceTexture = surfaceTexture;
        this.surfaceSize = new Point(width, height);
        // The previous child is dropped so only one OriginGLTextureView lives here. The new
        // child's GL setup is rebuilt from glRender and outputSize, so both must be set first.
        removeView(originView);
        originView = new OriginGLTextureView(getContext());
        originView.setEGLContextClientVersion(2);
        originView.setEGLConfigChooser(originView.new ComponentSizeChooser(8, 8, 8, 8, 16, 0));
        // Non-opaque so that transparent pixels show what is behind the view.
        originView.setOpaque(false);
        originView.setRenderer(glRender);
        originView.setRecordTextureListener(this);
        // Without outputSize the child fills the layout; with an outputSize of (720, 1280) the
        // child is 720 by 1280 pixels.
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(outputSize != null ? outputSize.x : LayoutParams.MATCH_PARENT, outputSize != null ? outputSize.y : LayoutParams.MATCH_PARENT);
        originView.setLayoutParams(rlp);
        addView(originView);
    }

    public void setGLRender(GLTextureView.Renderer glRender) {
        this.glRender = glRender;
    }

    public GLTextureView.Renderer glRender;


    @Deprecated
    public void setSharedContext(EGLContext ctx) {

    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves releasing the SurfaceTexture to its owner, per TextureView's
        // contract.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setTouchHandler(ITouchEventHandler touchHandler) {
    }

    public SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {

        @Override
        public void onFrameAvailable(SurfaceTexture st) {
            frameToggle = !frameToggle;
            // Draining before release caps the permits at one. Three frames arriving before a
            // consumer acquires still leave a single permit, so a waiter wakes once for the latest
            // frame.
            frameSemaphore.drainPermits();
            frameSemaphore.release();
        }
    };

}
