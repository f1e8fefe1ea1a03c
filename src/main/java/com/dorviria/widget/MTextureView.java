/*
 * Base TextureView that listens to its own surface events and passes touch events to whatever
 * handler a subclass returns from getEventHandler. Its surface callbacks each issue a glClear of
 * the color and depth buffers; subclasses override them as needed. When outputSize is set, touches
 * are scaled from view pixels into that size.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.dorviria.xeengine.xnative.ITouchEventHandler;

@Deprecated
public abstract class MTextureView extends TextureView implements TextureView.SurfaceTextureListener
{
    public boolean touchModeEnabled = true;
    public Point outputSize;

    public MTextureView(Context context)
    {
        this(context, null);
    }

    public MTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFocusableInTouchMode(true);
        setSurfaceTextureListener(this);
    }

    /**
     * May return null; onTouchEvent then consumes the event without passing it on.
     */
    public abstract ITouchEventHandler getEventHandler();

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // With touch mode off the event is declined so other views can handle it; on every other
        // path it is reported as handled.
        if (!touchModeEnabled)
        {
            return false;
        }

        ITouchEventHandler touchEventHandler = getEventHandler();
        if (touchEventHandler == null)
        {
            return true;
        }

        if (outputSize != null)
        {
            // Scale factors are output size over view size: a 1080 by 1920 output in a 540 by 960
            // view gives 2.0 on each axis.
            touchEventHandler.handleTouchEvent(event, outputSize.x / (float) getWidth(), outputSize.y / (float) getHeight());
        } else
        {
            touchEventHandler.handleTouchEvent(event, this);
        }

        return true;
    }

    public void setTouchModeEnable(boolean enable)
    {
        touchModeEnabled = enable;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // false tells TextureView not to release the SurfaceTexture.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public void setOutoutSize(Point size)
    {
        outputSize = size;
    }
}
