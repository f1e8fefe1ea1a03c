/*
 * A GLSurfaceView set up as a transparent OpenGL ES 2 overlay: it requests an ES 2 context, places
 * its surface on top of the window, uses a translucent pixel format and chooses an RGBA 8888
 * config with at least 16 depth bits. ContextFactory creates and destroys the EGL context,
 * ConfigChooser picks the config, and surfaceCreated keeps the holder so getSurface can return the
 * underlying Surface.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

@Deprecated
public class RenderView extends GLSurfaceView
{
    public SurfaceHolder surfaceHolder;

    public RenderView(Context context)
    {
        super(context);
        configure();
    }

    public RenderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configure();
    }

    public void configure()
    {
        setEGLContextClientVersion(2);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setBackgroundColor(0x00000000);
        setEGLContextFactory(new ContextFactory());
        // Required sizes: exactly 8 bits each of red, green, blue and alpha, at least 16 depth
        // bits and at least 0 stencil bits.
        setEGLConfigChooser(new ConfigChooser(8, 8, 8, 8, 16, 0));

    }

    /**
     * Only valid after surfaceCreated has stored the holder; before that surfaceHolder is null and
     * this throws NullPointerException.
     */
    public Surface getSurface()
    {
        return surfaceHolder.getSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        super.surfaceCreated(holder);
        // The super call runs first, so GLSurfaceView handles the new surface before the holder is
        // recorded.
        surfaceHolder = holder;
    }

    public class ContextFactory implements EGLContextFactory
    {

        /**
         * Used as the key in the context attribute list, paired with the value 2 to request an ES
         * 2 context.
         */
        public int clientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig)
        {
            int[] attr = {
                    clientVersion, 2,
                    EGL10.EGL_NONE
            };

            EGLContext context = egl.eglCreateContext(display, eglConfig, egl.EGL_NO_CONTEXT, attr);
            // Drain any pending EGL errors
            while (egl.eglGetError() != EGL10.EGL_SUCCESS)
            {
                String.format("%s: EGL error: 0x%x", "Create EGL context", egl.eglGetError());
            }
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
        {
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * Picks an EGL config through two filters. configSpec, passed to eglChooseConfig, sets the
     * minimum of 4 bits per colour channel and ES 2 renderability. chooseConfig then keeps the
     * first result whose depth and stencil meet the minimums and whose red, green, blue and alpha
     * sizes equal the constructor values exactly.
     */
    public static class ConfigChooser implements EGLConfigChooser
    {

        public static int[] configSpec;
        /**
         * Shared out-parameter for each eglGetConfigAttrib call; each read copies the value out
         * before the next query overwrites it.
         */
        public int[] queryBuffer = new int[1];

        public int redBits;
        public int greenBits;
        public int blueBits;
        public int alphaBits;
        public int depthBits;
        public int stencilBits;

        static
        {
            int[] spec = new int[]{
                    EGL10.EGL_RED_SIZE, 4,
                    EGL10.EGL_GREEN_SIZE, 4,
                    EGL10.EGL_BLUE_SIZE, 4,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };
            configSpec = spec;
        }

        public ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
        {
            redBits = r;
            greenBits = g;
            blueBits = b;
            alphaBits = a;
            depthBits = depth;
            stencilBits = stencil;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
        {
            int[] numConfigs = new int[1];
            // The first call passes a null array only to learn how many configs match; the second
            // fills an array of that size.
            egl.eglChooseConfig(display, configSpec, null, 0, numConfigs);

            int configCounts = numConfigs[0];
            if (configCounts <= 0)
            {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[configCounts];
            egl.eglChooseConfig(display, configSpec, configs, configCounts, numConfigs);

            for (int i = 0; i < configCounts; ++i)
            {
                EGLConfig config = configs[i];
                int[] attr = queryBuffer;
                int depth;
                int stencil;
                // A failed attribute query counts as 0, so a config whose depth cannot be read is
                // rejected whenever depthBits is above 0.
                if (egl.eglGetConfigAttrib(display, config, 12325, attr))
                {
                    depth = queryBuffer[0];
                } else
                {
                    depth = 0;
                }
                if (egl.eglGetConfigAttrib(display, config, 12326, attr))
                {
                    stencil = queryBuffer[0];
                } else
                {
                    stencil = 0;
                }
                if (depth < depthBits || stencil < stencilBits)
                {
                    continue;
                }
                int r;
                int g;
                int b;
                int a;
                if (egl.eglGetConfigAttrib(display, config, 12324, attr))
                {
                    r = queryBuffer[0];
                } else
                {
                    r = 0;
                }
                if (egl.eglGetConfigAttrib(display, config, 12323, attr))
                {
                    g = queryBuffer[0];
                } else
                {
                    g = 0;
                }
                if (egl.eglGetConfigAttrib(display, config, 12322, attr))
                {
                    b = queryBuffer[0];
                } else
                {
                    b = 0;
                }
                if (egl.eglGetConfigAttrib(display, config, 12321, attr))
                {
                    a = queryBuffer[0];
                } else
                {
                    a = 0;
                }

                // Example with the values from configure: depth 24, stencil 8 and RGBA 8,8,8,8
                // passes, while depth 16 with RGB 5,6,5 and alpha 0 is skipped. The first passing
                // config, in the order EGL returned them, wins.
                if (r == redBits && g == greenBits && b == blueBits && a == alphaBits)
                {
                    return config;
                }
            }
            // When no config matches exactly, null is returned to GLSurfaceView.
            return null;
        }
    }
}
