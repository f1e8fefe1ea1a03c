/*
 * A FrameLayout that sets its background to color 0, which is fully transparent, in each
 * constructor, and offers setSurfaceListener, setGLRender and setTouchEventHandler with empty
 * bodies, so calls to them have no effect.
 */
package com.dorviria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorviria.xeengine.xnative.ITouchEventHandler;

import lib.render.listener.SurfaceListener;

@Deprecated
public class GLTextureViewContainer extends FrameLayout
{

    public GLTextureViewContainer(Context context)
    {
        super(context);
        this.setBackgroundColor(0);
    }

    public GLTextureViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setBackgroundColor(0);
    }

    public GLTextureViewContainer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setBackgroundColor(0);
    }

    public void setSurfaceListener(SurfaceListener listener)
    {
    }

    public void setGLRender(GLTextureView.RenderCallback render)
    {
    }

    public void setTouchEventHandler(ITouchEventHandler eventHandler)
    {
    }
}
