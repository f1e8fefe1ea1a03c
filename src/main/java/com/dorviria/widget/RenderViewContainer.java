/*
 * A FrameLayout that sets a fully transparent background, color 0, in each constructor and offers
 * setGLSurfaceViewVisiable and setRender with empty bodies; surfaceVisible starts false and no
 * code here changes it.
 */
package com.dorviria.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@Deprecated
public class RenderViewContainer extends FrameLayout
{
    public boolean surfaceVisible = false;

    public RenderViewContainer(Context context)
    {
        super(context);
        this.setBackgroundColor(0);
    }

    public RenderViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setBackgroundColor(0);
    }

    public RenderViewContainer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setBackgroundColor(0);
    }

    public void setGLSurfaceViewVisiable(int isVisible)
    {
    }

    public void setRender(GLSurfaceView.Renderer render)
    {
    }
}
