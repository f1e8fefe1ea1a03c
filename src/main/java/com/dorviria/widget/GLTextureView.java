/*
 * A TextureView whose rendering runs on a GLRenderThread held by a GLTextureHelper. Surface
 * callbacks drive that thread: with no thread yet, an available surface goes to the helper's
 * obtainThread; otherwise the surface and size are swapped in. Size changes resize and request a
 * frame, and destruction waits for the thread to let go of the surface before asking it to exit.
 * Renderer, context factory and touch handler are stored on the helper or the view.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.dorviria.xeengine.xnative.ITouchEventHandler;

import lib.render.gl.GLRenderThread;
import lib.render.helper.GLHelper;
import lib.render.helper.texture.GLTextureHelper;
import lib.render.listener.SurfaceListener;

@Deprecated
public class GLTextureView extends MTextureView implements TextureView.SurfaceTextureListener
{

    public interface RenderCallback
    {
        void onSurfaceAvailable();

        void onSurfaceDestroyed();

        void onFrameUpdated();

        void onSurfaceSizeChanged(int width, int height);
    }

    public ITouchEventHandler touchEventHandler;

    /**
     * None of the surface callbacks here call the MTextureView versions, so their glClear calls do
     * not run for this view.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        GLRenderThread render = ((GLTextureHelper) glHelper).obtainThread(surface);
        render.onWindowResize(width, height);
        render.requestRender();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        GLTextureHelper help = (GLTextureHelper) glHelper;
        GLRenderThread glRender = help.glThread;
        if (glRender != null)
        {
            // Wait until the render thread has let go of the surface or exited
            synchronized (glRender.threadLock)
            {
                // Clearing hasSurface and waking the thread asks it to stop using the surface; the
                // loop then waits until it reports waitingForSurface or exited. An interrupt
                // restores the flag and keeps waiting rather than leaving early.
                glRender.hasSurface = false;
                glRender.threadLock.notifyAll();
                while (!glRender.waitingForSurface && !glRender.exited)
                {
                    try
                    {
                        glRender.threadLock.wait();
                    } catch (InterruptedException e)
                    {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Only after that handshake is the thread asked to exit through requestExitAndWait.
            help.glThread.requestExitAndWait();
        }

        SurfaceListener listener = this.surfaceListener;
        if (listener != null)
        {
            listener.onDestroyed();
        }
        // Returning true lets TextureView release the SurfaceTexture once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
        // No per-frame work here
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        GLTextureHelper help = (GLTextureHelper) glHelper;
        GLRenderThread glRender = help.glThread;
        if (glRender == null)
        {
            help.obtainThread(surface);
        } else
        {
            // A different SurfaceTexture object flags surfaceChanged for the running thread; the
            // same object leaves the flag untouched and only passes on the new size.
            if (glRender.surfaceTexture != surface)
            {
                glRender.surfaceChanged = true;
            }
            glRender.surfaceTexture = surface;
            help.onSizeChanged(width, height);
        }
        SurfaceListener listener = this.surfaceListener;
        if (listener != null)
        {
            listener.onAvailable();
        }
    }

    @Override
    public ITouchEventHandler getEventHandler()
    {
        return touchEventHandler;
    }

    public SurfaceListener surfaceListener;

    public void setSurfaceListener(SurfaceListener listener)
    {
        this.surfaceListener = listener;
    }

    /**
     * Declared as GLHelper, but each method that uses it casts it to GLTextureHelper, so another
     * helper type here makes those calls throw ClassCastException.
     */
    public GLHelper glHelper = new GLTextureHelper(this);

    public void setGLContextFactory(GLRenderThread.GLContextFactory contextFactory)
    {
        ((GLTextureHelper) glHelper).contextFactory = contextFactory;
    }

    /**
     * Sets the renderer on the helper and, if a thread is running, on that thread too, so a swap
     * takes effect without restarting it.
     */
    public void setGLRender(RenderCallback render)
    {
        GLTextureHelper help = (GLTextureHelper) glHelper;
        help.renderer = render;

        GLRenderThread glRender = help.glThread;
        if (glRender != null)
        {
            glRender.renderer = render;
        }

    }

    public void setTouchEventHandler(ITouchEventHandler eventHandler)
    {
        this.touchEventHandler = eventHandler;
    }

    public GLTextureView(Context context)
    {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Detaching also stops any render thread the helper still holds.
        GLRenderThread render = ((GLTextureHelper) glHelper).glThread;
        if (render != null)
        {
            render.requestExitAndWait();
        }

    }
}
