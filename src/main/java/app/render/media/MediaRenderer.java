/*
 * Owns a FilterRenderer, feeds it camera frame bytes, and starts filter passes either right away
 * for each frame or paced by a java.util.Timer. handleMessage serves codes 16 to 22, which cover
 * camera frame events and exif loading, the decoding region, the gate check, the result and error
 * listeners, extra GL output targets, the source texture and the filter type; it then passes most
 * messages on to eventListener. filterRenderer2 is locked wherever its filter is read or swapped,
 * because frame data and filter changes arrive through different calls. In timer mode, startTime,
 * nextFrameTime and pauseTime keep passes on a fixed interval grid across pauses; release cancels
 * the timer and frees the texture and listeners.
 */
package app.render.media;

import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Message;

import com.galravan.mdlog.MDLog;

import app.media.camera.CameraPreviewManager;
import app.media.camera.CameraPreviewManager.CameraFrameListener;
import app.media.camera.CameraPreviewManager.CameraPreviewListener;
import app.media.camera.ResetCameraTask;
import app.media.camera.SessionListenerAdapter;
import app.audio.codec.ExifInfo;
import app.audio.codec.MediaState;
import app.callbacks.BitmapCallback;
import app.callbacks.ErrorCallback;
import app.callbacks.Gate;
import app.gl.CallbackTarget;
import gl.render.DecodingRenderer;
import gl.render.GatedRenderer;
import gl.render.TargetBindable;
import app.image.ImageDecoder;
import app.image.crop.CropRect;
import app.render.FilterRenderer;
import app.render.TextureSourceFilter;
import app.render.thread.ExifSource;
import app.render.thread.FilterRenderThread;
import app.render.thread.RenderCallback;
import app.render.thread.RenderReadyCheck;
import app.thread.MainHandler;

import f.d.a.camera.CameraController;
import com.media.recorder.gl.GlTarget;

import java.util.Timer;

public class MediaRenderer extends FilterRenderThread {

    /**
     * Static, so release on any instance clears it for all of them; initEgl hands it to each new
     * GlTarget.
     */
    public static EGLContext sharedEglContext;
    /**
     * Created by ensureRenderer, which also stores it as the base filterRenderer; it doubles as
     * the lock for filter reads and swaps.
     */
    public FilterRenderer filterRenderer2;
    /**
     * Latest check from message 18; each GatedRenderer built by message 20 takes it as its gate.
     */
    public RenderReadyCheck frameData = null;

    public int filterType;
    public ErrorCallback sizeConfig;
    public BitmapCallback videoConfig;
    public Gate callback;
    public boolean timerEnabled = false; //计时器启用
    /**
     * The constructor sets 40 ms, which is 1000 / 40 = 25 passes per second.
     */
    public int frameIntervalMs; //帧间隔(毫秒)
    public Timer frameTimer; //定时器启动
    /**
     * Set by the first frame in timer mode; after that, frames only update data and startFrameLoop
     * schedules the ticks.
     */
    public boolean timerStarted;
    /**
     * -1 means no texture; message 21 creates one and release deletes it.
     */
    public int textureId;
    public RenderCallback messageListener;

    public long startTime; //开始时间
    public long nextFrameTime; //下一帧时间
    public long pauseTime;
    /**
     * Configured by messages 17 and 19 and by setVideoConfig, each of which skips it when it is
     * null.
     */
    public DecodingRenderer display;
    public GatedRenderer targetFilter;

    public MediaRenderer(String name) {
        super(name);
        this.frameData = null;
        this.filterType = 0;
        this.timerEnabled = false;
        this.frameIntervalMs = 40;
        this.frameTimer = null;
        this.timerStarted = false;
        this.textureId = -1;
        this.messageListener = null;
        this.startTime = 0;
        this.nextFrameTime = 0;
        this.pauseTime = 0;
        this.display = null;
        this.targetFilter = null;
    }

    /**
     * 定时任务回调
     * @param mediaRenderer
     */
    public static void tickFrame(MediaRenderer mediaRenderer) {
        mediaRenderer.startFilterLoopInternal();
    }

    public boolean hasPendingFrame() {
        if (this.filterRenderer2 != null) {
            synchronized (this.filterRenderer2) {
                if (this.filterRenderer2.rendererFilter != null) {
                    // Only a q.a.a.i.b_2 filter can report a pending frame; any other filter, or
                    // none, yields false.
                    if (this.filterRenderer2.rendererFilter instanceof q.a.a.i.b_2) {
                        return ((q.a.a.i.b_2) this.filterRenderer2.rendererFilter).a();
                    }
                }
            }
        }
        return false;
    }

    public void setVideoConfig(BitmapCallback videoConfig) {
        this.videoConfig = videoConfig;
        if (this.display != null) {
            // Forwarded at once when display exists; otherwise the callback is only stored.
            this.display.setResultListener(this.videoConfig);
        }
    }

    public void onFrameData(byte[] frameBytes, int length) {
        // Null bytes are ignored entirely, so no loop is started for them.
        if (this.filterRenderer2 != null && frameBytes != null) {
            synchronized (this.filterRenderer2) {
                if (this.filterRenderer2.rendererFilter != null) {
                    // The bytes are handed over under the lock, so message 22 cannot swap
                    // rendererFilter midway.
                    if (this.filterRenderer2.rendererFilter instanceof q.a.a.i.d) {
                        ((q.a.a.i.d) this.filterRenderer2.rendererFilter).l(frameBytes, length);
                    }
                }
            }
            // Without the timer, each frame starts a pass directly. With it, only the first frame
            // schedules a tick at delay 0, or runs a pass directly when no Timer exists yet.
            if (!this.timerEnabled) {
                super.startFilterLoop();
            } else if (!this.timerStarted) {
                if (this.frameTimer != null) {
                    this.frameTimer.schedule(new RenderTimerTask(this), 0);
                } else {
                    super.startFilterLoop();
                }
                // Set even without a Timer, which lets startFrameLoop create one on its next call.
                this.timerStarted = true;
            }
        }
    }

    /**
     * 处理渲染线程消息
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Base handling runs first; codes 16 to 22 are then served here, and the message goes on
        // to eventListener.
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                // msg.obj carries a camera Message. Its what 1 posts a ResetCameraTask to the main
                // handler, what 2 runs the exif logic below, and other values are ignored.
                Message message = (Message) msg.obj;
                RenderCallback cameraFrameListener = this.messageListener;
                if (cameraFrameListener != null) {
                    // The cast requires messageListener to be a CameraFrameListener.
                    CameraFrameListener cameraTask = (CameraFrameListener) cameraFrameListener;
                    int what = message.what;
                    if (what != 1) {
                        if (what != 2) {
                            break;
                        }
                        ExifInfo exifInfo = cameraTask.manager.exifInfo;
                        // With needExif, status exactly 17 loads at once; any other status loads
                        // only when gotExif is false and bit 16 is set, for example status 48.
                        // Without needExif, bit 16 alone decides.
                        if (exifInfo.needExif) {
                            if (exifInfo.status == 17) {
                                exifInfo.load();
                                break;
                            }
                            MDLog.d("media", new StringBuilder("[status=").append(exifInfo.status)
                                    .append("][needExif=").append(exifInfo.needExif)
                                    .append("][gotExif=").append(exifInfo.gotExif)
                                    .append("]").toString());
                            if (!exifInfo.gotExif && (exifInfo.status & 16) != 0) {
                                exifInfo.load();
                            }
                            break;
                        }
                        if ((exifInfo.status & 16) != 0) {
                            exifInfo.load();
                            break;
                        }
                        MDLog.d("media", new StringBuilder("Status error, Do not have bitmap info [status=")
                                .append(exifInfo.status).append("]").toString());
                        break;
                    }
                    MainHandler.post(new ResetCameraTask(cameraTask, message));
                }
                break;
            case 17:
                /**
                 * 设置图像区域参数
                 */
                Object typeBitmap = msg.obj;
                if (typeBitmap == null) {
                    return;
                }
                // obj must be a seven-entry array of label, mode, x, y, width, height and flip
                // flag; null returns before eventListener sees the message.
                Object[] objs = ((Object[]) typeBitmap);
                String label = (String) objs[0];
                int mode = (Integer) objs[1];
                int x = (Integer) objs[2];
                int y = (Integer) objs[3];
                int width = (Integer) objs[4];
                int height = (Integer) objs[5];
                boolean isFilp = (Boolean) objs[6];
                if (this.display != null) {
                    DecodingRenderer render = this.display;
                    // Applied only when there is a decoder, the display has a positive size and
                    // the label is non-empty.
                    if (render.decoder != null && render.getWidth() > 0 && render.getHeight() > 0 && label != null && label.length() > 0) {
                        render.label = label;
                        render.mode = mode;
                        render.x = Math.min(Math.max(x, 0), render.getWidth());
                        render.y = Math.min(Math.max(y, 0), render.getHeight());
                        render.width = Math.min(Math.max(width, 0), render.getWidth());
                        render.height = Math.min(Math.max(height, 0), render.getHeight());
                        // A zero or overrunning width becomes the rest of the row from x. With a
                        // display width of 1280 and x of 100, a width of 0 or 1250 becomes 1180;
                        // height follows the same rule.
                        render.width = render.width + x > render.getWidth() || render.width == 0 ? render.getWidth() - x : render.width;
                        render.height = render.height + y > render.getHeight() || render.height == 0 ? render.getHeight() - y : render.height;
                        ImageDecoder imageDecoder = render.decoder;//当前过滤器的编码
                        // The decoder is marked ready, with the flip flag, only after the region
                        // has been set.
                        imageDecoder.ready = true;
                        imageDecoder.flipped = isFilp;
                    }
                }
                break;
            case 18:
                RenderReadyCheck checkObject = (RenderReadyCheck) msg.obj;
                // Null is ignored; otherwise the check is kept for later targets and pushed to the
                // current one.
                if (checkObject != null) {
                    this.frameData = checkObject;
                    if (this.targetFilter != null) {
                        this.targetFilter.gate = checkObject;
                    }
                }
                break;
            case 19:
                /**
                 * 设置结果和错误监听
                 */
                Object target = msg.obj;
                if (target != null) {
                    DecodingRenderer render = this.display;
                    if (render != null) {
                        if (target != null) {
                            // A BitmapCallback or ErrorCallback sets that listener; Integer 1
                            // clears the result listener and 0 clears the error listener; anything
                            // else changes nothing.
                            if (target instanceof BitmapCallback) {
                                render.setResultListener((BitmapCallback) target);
                                break;
                            } else if (target instanceof ErrorCallback) {
                                render.setErrorListener((ErrorCallback) target);
                                break;
                            } else if (target instanceof Integer) {
                                int markObject = (Integer) target;
                                if (markObject == 1) {
                                    this.display.setResultListener(null);
                                    break;
                                } else if (markObject == 0) {
                                    this.display.setErrorListener(null);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 20:
                typeBitmap = msg.obj;
                if (typeBitmap == null) {
                    return;
                }
                // A fresh GatedRenderer carrying the current frameData is built for each request,
                // before the maps are checked.
                this.targetFilter = new GatedRenderer();
                this.targetFilter.gate = this.frameData;
                if (!(typeBitmap == null || this.targetMap == null || this.glTargetMap == null)) {
                    Object targetToRemove = this.targetMap.get(typeBitmap);
                    // A target already registered for this key is detached from the renderer and
                    // destroyed before its replacement.
                    if (targetToRemove != null) {
                        FilterRenderer filterRenderer = this.filterRenderer2;
                        if (filterRenderer != null) {
                            filterRenderer.removeTarget((q.a.a.g.b_2) targetToRemove);
                        }
                        ((q.a.a.g.b_2) targetToRemove).destroy();
                    }
                    GlTarget eglTarget = this.glTargetMap.get(typeBitmap);
                    // An existing GlTarget for the key is reused; only a missing one is created,
                    // sharing the context of this renderer's glTarget.
                    if (eglTarget == null) {
                        eglTarget = new GlTarget();
                        Object glObject = typeBitmap;
                        // A MediaRenderer key is passed to create as null rather than as itself.
                        if (typeBitmap instanceof MediaRenderer) {
                            glObject = null;
                        }
                        try {
                            eglTarget.create(this.glTarget == null ? null : this.glTarget.sharedContext, glObject);
                        } catch (Exception e) {
                            // On failure the target is not registered; an ExifSource key also
                            // drops an entry from pendingList, and the host, cast to
                            // CameraPreviewListener, gets error 305.
                            MDLog.e("mediaRender", "Create egl devices failed ! Add Target failed !");
                            MDLog.printErrStackTrace("mediaRender", e);
                            if (typeBitmap instanceof ExifSource) {
                                this.pendingList.remove(1);
                            }
                            if (this.host != null) {
                                CameraPreviewManager.reportError(((CameraPreviewListener) this.host).manager, null, 305, 0);
                            }
                            break;
                        }
                    }
                    TargetBindable bindable = this.targetFilter;
                    // Outputs are bound only when the renderer is a CallbackTarget.
                    if (bindable instanceof CallbackTarget) {
                        bindable.setTargets(eglTarget, this.glTarget);
                    }
                    if (this.filterRenderer2 != null) {
                        GatedRenderer filterTargetNew = this.targetFilter;
                        synchronized (this.filterRenderer2) {
                            // Attached only while a filter exists; extraTarget records it so
                            // FilterRenderer.destroy frees it.
                            if (this.filterRenderer2.filter != null) {
                                this.filterRenderer2.extraTarget = filterTargetNew;
                                this.filterRenderer2.filter.addTarget(filterTargetNew);
                            }
                        }
                    }
                    // Both maps are keyed by the request object, so a later request with the same
                    // key replaces this pair.
                    this.targetMap.put(typeBitmap, this.targetFilter);
                    this.glTargetMap.put(typeBitmap, eglTarget);
                }
                break;
            case 21:
                // Any previous texture is deleted before a new one is made, so repeated 21
                // messages keep a single texture.
                if (this.textureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
                    this.textureId = -1;
                }
                this.textureId = GlTarget.createTexture();
                // filterRenderer2 is used without a null check, so ensureRenderer must have run;
                // only a TextureSourceFilter receives the id.
                if (this.filterRenderer2.rendererFilter != null) {
                    if (this.filterRenderer2.rendererFilter instanceof TextureSourceFilter) {
                        ((TextureSourceFilter) this.filterRenderer2.rendererFilter).textureId = this.textureId;
                        break;
                    }
                }
                break;
            case 22:
                final int x1 = msg.arg1;
                if (this.filterRenderer2 != null) {
                    synchronized (this.filterRenderer2) {
                        // arg1 picks the filter as FilterRenderer.initFilter does; other values
                        // keep the current rendererFilter and still pass it to setFilter.
                        this.filterRenderer2.filterType = x1;
                        if (x1 == 0) {
                            this.filterRenderer2.rendererFilter = new q.a.a.i.e_2();
                        } else if (x1 == 1) {
                            this.filterRenderer2.rendererFilter = new q.a.a.i.g_2();
                        } else if (x1 == 2) {
                            this.filterRenderer2.rendererFilter = new TextureSourceFilter();
                        }
                        if (this.filterRenderer2.rendererFilter != null) {
                            // renderSize is read without a null check, so onSizeChanged must have
                            // run before this message.
                            this.filterRenderer2.rendererFilter.setRenderSize(this.filterRenderer2.renderSize.width, this.filterRenderer2.renderSize.height);
                        }
                        this.filterRenderer2.setFilter(this.filterRenderer2.rendererFilter);
                        break;
                    }
                }
                break;
        }
        if (this.eventListener != null) {
            this.eventListener.handleMessage(msg);
        }
    }

    @Override
    public void applyFilterParams(CropRect cropRect) {
        // A null cropRect is ignored, and the values reach only a q.a.a.i.e_2 filter: g and f take
        // x and y, h and i take the size, and j and k take the output size.
        if (this.filterRenderer2 != null && cropRect != null) {
            int x = cropRect.x;
            int y = cropRect.y;
            int width = cropRect.width;
            int height = cropRect.height;
            int dstWidth = cropRect.outWidth;
            int dstHeight = cropRect.outHeight;
            if (this.filterRenderer2.rendererFilter != null) {
                if (this.filterRenderer2.rendererFilter instanceof q.a.a.i.e_2) {
                    q.a.a.i.e_2 cropFrame = (q.a.a.i.e_2) this.filterRenderer2.rendererFilter;
                    cropFrame.g = x;
                    cropFrame.f = y;
                    cropFrame.h = width;
                    cropFrame.i = height;
                    cropFrame.j = dstWidth;
                    cropFrame.k = dstHeight;
                }
            }
        }
    }

    @Override
    public void initEgl() {
        // Created once; later calls keep the existing glTarget and its context.
        if (this.glTarget == null) {
            this.glTarget = new GlTarget();
            this.glTarget.setSharedContext(sharedEglContext);
            this.glTarget.init();
        }
    }

    @Override
    public void release() {
        // The timer is cancelled first, so no further tick is scheduled during teardown.
        if (this.frameTimer != null) {
            this.frameTimer.cancel();
            this.frameTimer = null;
        }
        if (this.eventListener != null) {
            Message msg = new Message();
            // eventListener gets message 265 before the base release runs.
            msg.what = 265;
            this.eventListener.handleMessage(msg);
        }
        super.release();
        // The texture is deleted after super.release.
        if (this.textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = -1;
        }
        this.messageListener = null;
        this.targetFilter = null;
        this.display = null;
        this.frameData = null;
        this.sizeConfig = null;
        // Clearing the static context means a later initEgl on any instance passes null unless the
        // context is set again.
        sharedEglContext = null;
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        // A cancelled java.util.Timer cannot take new tasks, so it is dropped here and
        // startFrameLoop makes a new one.
        if (this.timerEnabled && this.frameTimer != null) {
            this.frameTimer.cancel();
            this.frameTimer = null;
        }
    }

    @Override
    public void pauseRendering() {
        if (this.eventListener != null) {
            this.eventListener.onPause();
        }
        // Recorded so resumeRendering can shift the schedule by the paused span.
        this.pauseTime = System.currentTimeMillis();
    }

    @Override
    public void resumeRendering() {
        if (this.eventListener != null) {
            this.eventListener.onResume();
        }
        if (this.timerEnabled) {
            // The schedule moves by the pause length: paused at 5000 ms and resumed at 5600 ms,
            // startTime and nextFrameTime both gain 600, so the next delay is measured as if no
            // pause happened.
            long currentTime = System.currentTimeMillis() - this.pauseTime;
            this.startTime += currentTime;
            this.nextFrameTime = currentTime + this.nextFrameTime;
        }
    }

    @Override
    public void startFrameLoop() {
        if (this.source != null) {
            // The previous source is released before any next pass is scheduled.
            this.source.release();
        }
        // Without the timer nothing is scheduled here; frames start passes from onFrameData
        // instead.
        if (this.timerEnabled) {
            if (this.timerStarted && this.frameTimer == null) {
                this.frameTimer = new Timer();
            }
            int delayMillis = 0;
            // The first pass starts the grid now and waits one interval. Later passes advance
            // nextFrameTime by one interval and wait only the time left: with next at 1040 and now
            // at 1010 the delay is 30, and when running behind it is 0.
            if (this.startTime == 0) {
                this.startTime = System.currentTimeMillis();
                delayMillis = this.frameIntervalMs;
                this.nextFrameTime = this.startTime + ((long) this.frameIntervalMs);
            } else {
                this.nextFrameTime += (long) this.frameIntervalMs;
                long delta = System.currentTimeMillis() - this.nextFrameTime;
                if (delta < 0) {
                    delayMillis = (int) (delta * -1);
                }
            }
            if (this.frameTimer != null) {
                this.frameTimer.schedule(new RenderTimerTask(this), (long) delayMillis);
            } else {
                super.startFilterLoop();
            }
        }
    }

    @Override
    public void ensureRenderer() {
        if (this.filterRenderer2 == null) {
            this.filterRenderer2 = new FilterRenderer();
            // Copies filterType so initFilter picks the matching filter, and also exposes the
            // renderer as the base filterRenderer.
            this.filterRenderer2.filterType = this.filterType;
            this.filterRenderer = this.filterRenderer2;
        }
    }

    @Override
    public void updateTexture() {
        if (!(this.callback == null || this.textureId == -1)) {
            // Preview starts only with a callback and a texture, while the owner's camera is
            // active and has a controller; the callback must be a SessionListenerAdapter.
            SessionListenerAdapter mediaListener = (SessionListenerAdapter) this.callback;
            if (mediaListener.owner.cameraActive) {
                MediaState mediaState = mediaListener.owner.mediaState;
                if (mediaState != null) {
                    CameraController cameraController = mediaState.camera;
                    if (cameraController != null) {
                        cameraController.startPreview(this.textureId);
                    }
                }
            }
        }
    }

    /**
     * Lets tickFrame reach the base startFilterLoop.
     */
    private void startFilterLoopInternal() {
        super.startFilterLoop();
    }
}
