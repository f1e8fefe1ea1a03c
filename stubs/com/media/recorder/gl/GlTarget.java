// Stand-in for the recorder's GL render target (an EGL window or recordable surface to draw the camera frames into)
// of the vendor media recorder SDK, which no registry serves. Plain: no EGL call is made; it keeps the surface
// object it was made for, and its display and surface stay EGL_NO_DISPLAY / EGL_NO_SURFACE, so nothing is swapped.
package com.media.recorder.gl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public class GlTarget {
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;
    public EGLContext sharedContext;
    public Object nativeSurface;
    public boolean recordable;

    public void createWindowSurface(EGLContext sharedContext, Object nativeSurface) {
        this.sharedContext = sharedContext;
        this.nativeSurface = nativeSurface;
        this.recordable = false;
    }

    public void createRecordableSurface(EGLContext sharedContext, Object nativeSurface) {
        this.sharedContext = sharedContext;
        this.nativeSurface = nativeSurface;
        this.recordable = true;
    }

    /** Ends drawing into this target; the plain stand-in has nothing bound. */
    public void end() {
    }

    public void release() {
        nativeSurface = null;
        sharedContext = null;
    }

    /** Sets up an offscreen target of its own; the plain stand-in keeps no EGL state. */
    public void initialize() {
        this.sharedContext = null;
        this.nativeSurface = null;
        this.recordable = false;
    }

    /** Makes the target current for drawing; nothing is bound in the plain stand-in. */
    public void prepare() {
    }
}
