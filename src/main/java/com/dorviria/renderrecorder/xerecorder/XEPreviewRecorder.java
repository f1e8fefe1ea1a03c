/*
 * Drives an XE3DEngine from a RenderRecorder's GL lifecycle callbacks: onGLCreated, onDrawFrame
 * and onGLDestroyed each act on the engine first and then forward the same call to listener.
 * Before the recorder's GL context is created, libraryPath, outputSize and listener must already
 * be set, because onGLCreated reads all three.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLES20;

import com.dorviria.xeengine.XE3DEngine;

import lib.render.gl.program.TextureProgram;
import lib.render.recorder.video.core.RenderRecorder;

public class XEPreviewRecorder implements RenderRecorder.RenderListener
{
    public RenderRecorder recorder;
    public XE3DEngine engine;
    public RenderRecorder.RenderListener listener;
    public TextureProgram glProgram;
    public String libraryPath;
    public Point outputSize;

    public XEPreviewRecorder(Context context)
    {
        engine = new XE3DEngine(context, "XEPreviewRecorderEngine");
        recorder = new RenderRecorder();
    }

    @Override
    public void onGLDestroyed()
    {
        // The engine is ended and then set to null; XERecorderView checks for a null engine to
        // know it must build a fresh XEPreviewRecorder before the next surface.
        engine.endEngine();
        engine = null;
        if (glProgram != null)
        {
            GLES20.glDeleteProgram(glProgram.programId);
            glProgram = null;
        }
        listener.onGLDestroyed();
    }

    @Override
    public void onDrawFrame()
    {
        engine.render();
        listener.onDrawFrame();
    }

    @Override
    public void onGLCreated()
    {
        engine.setLibraryPath(libraryPath);
        engine.runEngine(outputSize.x, outputSize.y);
        engine.clearBackground();
        listener.onGLCreated();
    }
}
