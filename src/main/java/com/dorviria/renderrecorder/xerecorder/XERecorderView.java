/*
 * Shows an XE3DEngine scene in a TextureView and ties it to a RenderRecorder. When the surface
 * appears, onSurfaceTextureAvailable configures the recorder, links recorder, XEPreviewRecorder
 * and this view as a chain of render listeners, and starts one render thread per recorder. When
 * the surface goes away, onSurfaceTextureDestroyed either hands that thread a stop task or asks it
 * to exit. Touch events are routed to the engine's window.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import com.dorviria.widget.MTextureView;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.ITouchEventHandler;

import lib.render.recorder.video.core.RecorderRenderTask;
import lib.render.recorder.video.core.RenderRecorder;
import lib.render.recorder.video.core.StopRecordTask;

public class XERecorderView extends MTextureView implements RenderRecorder.RenderListener
{
    public boolean paused = false;
    public XEPreviewRecorder previewRecorder;

    public XERecorderView(Context context)
    {
        this(context, null);
    }

    public XERecorderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOpaque(false);
        previewRecorder = new XEPreviewRecorder(getContext());
    }

    @Override
    public void onGLDestroyed()
    {

    }

    @Override
    public void onDrawFrame()
    {
        if (paused)
        {
            paused = false;
            throw new NullPointerException();
        }
    }

    @Override
    public void onGLCreated()
    {

    }

    public XE3DEngine getEngine()
    {
        return previewRecorder.engine;
    }

    @Override
    public ITouchEventHandler getEventHandler()
    {
        return previewRecorder.engine.getWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height);

        // After onGLDestroyed the old engine is null, so a new XEPreviewRecorder, with its own
        // engine and recorder, replaces it before any field is set.
        if (previewRecorder.engine == null)
        {
            previewRecorder = new XEPreviewRecorder(getContext());
        }
        previewRecorder.libraryPath = null;
        previewRecorder.engine.setLibraryPath(previewRecorder.libraryPath);

        previewRecorder.outputSize = new Point(width, height);

        // Recorder settings: 64000 bit/s audio at 16000 Hz in 2 channels, and 5 * 1024 * 1024 =
        // 5242880 bit/s video.
        previewRecorder.recorder.audioMode = 0;
        previewRecorder.recorder.outputSize = null;
        previewRecorder.recorder.audioBitRate = 64000;
        previewRecorder.recorder.audioSampleRate = 16000;
        previewRecorder.recorder.audioChannels = 2;
        previewRecorder.recorder.videoBitRate = 5 * 1024 * 1024;

        previewRecorder.listener = this;

        // Listener chain: the recorder calls previewRecorder, which drives the engine and then
        // calls this view.
        previewRecorder.recorder.listener = previewRecorder;
        RenderRecorder recorder = previewRecorder.recorder;
        synchronized (recorder)
        {
            // Start the render thread only once
            if (recorder.renderHandler == null)
            {
                recorder.renderThread = new Thread(new RecorderRenderTask(recorder, surfaceTexture), "XERecorderRenderThread");
                recorder.prepare();
                recorder.renderThread.start();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        RenderRecorder recorder = previewRecorder.recorder;
        synchronized (recorder)
        {
            // The recording state picks the exit path: a running recording gets a StopRecordTask
            // as pendingTask and has recording cleared; an idle recorder only gets exitRequested
            // set.
            if (recorder.recording)
            {
                // Hand a stop task to the render thread
                StopRecordTask stopTask = new StopRecordTask(recorder);
                synchronized (recorder)
                {
                    if (recorder.recording)
                    {
                        recorder.pendingTask = stopTask;
                        recorder.recording = false;
                    }
                }
            } else
            {
                recorder.exitRequested = true;
            }
        }
        // The parent returns false, so by the TextureView contract the view does not release this
        // SurfaceTexture itself.
        return super.onSurfaceTextureDestroyed(surface);
    }
}
