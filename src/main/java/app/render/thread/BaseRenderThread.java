package app.render.thread;

import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.galravan.mdlog.MDLog;

import app.media.camera.CameraPreviewManager;
import app.audio.codec.AudioEncoder;
import app.audio.codec.ImageProcessManager;
import app.audio.codec.MediaState;
import app.extra.crop.CropRect;
import f.d.a.camera.CameraController;
import f.d.a.params.Resolution;

/**
 * Owns a HandlerThread and the RenderHandler bound to its looper; all render work runs on that
 * thread in posting order.
 */
public abstract class BaseRenderThread {

    public RenderHandler handler;

    public HandlerThread renderThread;

    public RenderHandler.HandlerCallback callback;

    public RenderHost host;


    /**
     * The thread is started and the init message queued before any subclass constructor body runs,
     * so initRender sees only fields assigned before super returns.
     */
    public BaseRenderThread(@Nullable String threadName) {
        final String TAG = getClass().getName();
        this.callback = new ThreadCallback(this);
        // A null name falls back to a time based one, for example BaseRenderThread1700000000000.
        if (threadName == null) {
            StringBuilder sb = new StringBuilder("BaseRenderThread");
            sb.append(System.currentTimeMillis());
            threadName = sb.toString();
        }
        renderThread = new HandlerThread(threadName);
        renderThread.start();
        handler = new RenderHandler(renderThread.getLooper());
        handler.callback = callback;
        // Queued first, so initRender always precedes every later message from this object.
        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_INIT));
    }

    /**
     * Start the rendering loop
     */
    public void startRendering() {
        // The size update is queued before start so the renderer exists when start attaches
        // targets to it.
        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_UPDATE_RENDER_SIZE));
        // handle the start message
        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_START));
    }

    /**
     * Posts a size to the render thread, which applies it through {@link #setScreenSize(Resolution)}.
     *
     * @param surface
     */
    public void setInputSurface(Object surface) {
        // The handler casts the object to Resolution, so anything else fails on the render thread.
        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_SET_INPUT, surface));
    }

    /**
     * Posts the target to the render thread, which passes it to {@link #handleExtraMessage(CropRect)}.
     *
     * @param target
     */

    public void setFilterTarget(Object target) {
        // The handler casts the object to CropRect.
        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_SET_FILTER_TARGET, target));
    }

    /**
     * Update filter operation.
     *
     * @param filter
     */
    public void updateFilter(Object filter) {
        // A null filter is dropped here and never reaches the render thread.
        if (filter != null) {
            handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_UPDATE_FILTER, filter));
        }
    }

    public abstract void pauseRender();

    public abstract void resumeRender();

    public abstract void releaseRender();

    public abstract void setScreenSize(Resolution screenSize);

    /**
     * Send message to render thread
     *
     * @param msg
     */
    public void sendMessageToRender(Object msg) {
        // The handler casts the object to Message before passing it to handleRenderMessage.
        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_MESSAGE, msg));
    }

    /**
     * Handle the render event message
     *
     * @param message the custom message which will be handle in render thread
     */
    public void handleRenderMessage(Message message) {

    }

    public void handleExtraMessage(CropRect rect) {
    }

    /**
     * Remove the target from render
     *
     * @param target
     */
    public abstract void removeTarget(Object target);

    public void updateRenderSize() {

    }

    public abstract void onRenderStart();

    /**
     * Stop the rendering and the camera preview of the host.
     */
    public void stopRendering() {
        // Drops pending release requests so a stop is not followed by a queued release.
        if (handler != null) {
            handler.removeMessages(RenderHandler.HANDLER_RELEASE);
        }

        // The host must implement CameraPreviewManager.CameraPreviewListener or the cast fails.
        if (host != null) {
            CameraPreviewManager manager = ((CameraPreviewManager.CameraPreviewListener) host).owner;
            MDLog.i("media", "The CameraPreviewManager stopPreview !!!");
            // Teardown runs only while previewing, so a repeated stop does nothing.
            if (manager.previewing) {
                MediaState mediaState = manager.mediaState;
                if (mediaState != null) {
                    CameraController camera = mediaState.camera;
                    if (camera != null) {
                        camera.stopPreview();
                    }
                }
                AudioEncoder audioEncoder = manager.audioEncoder;
                if (audioEncoder != null) {
                    audioEncoder.stop();
                    // Encoder is stopped before release, then cleared so a later stop skips it.
                    manager.audioEncoder.release();
                    manager.audioEncoder = null;
                }
                ImageProcessManager imageProcessManager = manager.imageProcessManager;
                if (imageProcessManager != null) {
                    imageProcessManager.release();
                    manager.imageProcessManager = null;
                }
                // Resets preview state so a new preview starts counting frames from zero.
                manager.frameCount = 0;
                manager.previewing = false;
                manager.frameReceived = false;
            }
        }
    }


    /**
     * Create the egl context for render thread。
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public abstract void createEglContext();

    /**
     * Initializes the renderer on the render thread.
     */
    public abstract void initRender();


    /**
     * Handler-side link back to the owning thread; the handler reaches the owner only through
     * this.
     */
    static class ThreadCallback implements RenderHandler.HandlerCallback {

        final BaseRenderThread owner;

        public ThreadCallback(BaseRenderThread owner) {
            this.owner = owner;
        }
    }

}
