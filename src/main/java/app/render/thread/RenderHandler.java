/*
 * Runs the render thread's message loop: each message code either calls a hook on the owning
 * render thread, reached through the ThreadCallback owner, or edits that owner's state directly.
 * Targets live in the owner's glTargets and endPointFilters maps keyed by the target object, and
 * render-thread targets also sit in targetThreads so incoming frames are forwarded to them. Frames
 * pass through frameQueue into currentFrame, filters swap through the renderer's currentFilter and
 * destroyPool, and camera messages reach the CameraPreviewManager through the host. Messages run
 * one at a time in queue order, and every case does nothing while callback is null.
 */
package app.render.thread;

import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.galravan.mdlog.MDLog;

import app.media.camera.CameraErrorLoggerFour;
import app.media.camera.CameraPreviewManager;
import app.media.camera.StopCameraTask;
import app.audio.codec.AudioEncoder;
import app.audio.codec.MediaState;
import app.callbacks.ResultCallback;
import app.extra.crop.CropRect;
import app.gl.CameraInputFilter;
import gl.render.DecodingRenderer;
import gl.render.TargetBindable;
import app.gl.TargetRenderer;
import app.pipeline.BaseRenderer;
import app.render.media.MediaRenderer;
import common.task.TaskRunner;
import f.d.a.camera.CameraController;
import f.d.a.params.ResParameter;
import f.d.a.params.Resolution;
import core.dot.RecorderData;
import com.media.recorder.gl.GlTarget;
import app.vision.MMCVFrameInfo;
import imaging.SizedFilter;
import imaging.pool.FilterGroup;

import java.util.Iterator;
import java.util.Map;

public class RenderHandler extends Handler {

    /**
     * BaseRenderThread builds this on the looper of its own HandlerThread, so every case below
     * runs on that thread.
     */
    public RenderHandler(Looper looper) {
        super(looper);
    }

    /**
     * Calls {@link BaseRenderThread#initRender()}.
     */
    static final int HANDLER_INIT = 24;

    /**
     * Attaches the end point filters and the target renderer to the renderer.
     */
    public static final int HANDLER_START = 8;

    /**
     * Calls {@link BaseRenderThread#setScreenSize(Resolution)}.
     */
    static final int HANDLER_SET_INPUT = 18;

    /**
     * Calls {@link BaseRenderThread#handleExtraMessage(CropRect)}.
     */
    static final int HANDLER_SET_FILTER_TARGET = 33;

    /**
     * Update the rendering frame size.
     */
    static final int HANDLER_UPDATE_RENDER_SIZE = 21;

    /**
     * Handle the message from render, with custom parameter.
     */
    static final int HANDLER_MESSAGE = 5;

    /**
     * Update the render size of an end point filter or of the target renderer.
     */
    static final int HANDLER_UPDATE_SCREEN_RENDER_SIZE = 19;

    /**
     * Replaces the renderer's current filter with msg.obj; updateFilter posts it only for a
     * non-null filter.
     */
    static final int HANDLER_UPDATE_FILTER = 22;

    /**
     * Calls {@link BaseRenderThread#stopRendering()}.
     */
    static final int HANDLER_STOP = 9;

    /**
     * Create the egl context.
     */
    static final int HANDLER_CREATE_GL_CONTEXT = 7;

    /**
     * Handle pause render message
     */
    static final int HADNLER_PAUSE_RENDER = 28;

    /**
     * Handle resume render message.
     */
    static final int HANDLER_RESUME_RENDER = 29;

    /**
     * handle remove target message.
     */
    static final int HANDLER_REMOVE_TARGET = 2;

    /**
     * handle add target message.
     */
    static final int HANDLER_ADD_TARGET = 1;

    /**
     * Calls {@link BaseRenderThread#releaseRender()}.
     */
    static final int HANDLER_RELEASE = 4;

    /**
     * Releases all targets, end point filters and target threads.
     */
    static final int HANDLER_CLEAR_TARGETS = 16;

    /**
     * Calls {@link BaseRenderThread#onRenderStart()}.
     */
    static final int HANDLER_RENDER_START = 17;

    /**
     * handle release or update filter in render thread
     */
    static final int HANDLER_ADD_FILTER_TO_DESTORY = 31;

    /**
     * handle render frame available message
     */
    static final int HANDLER_FRMAE_AVALIABLE = 6;

    /**
     * Takes the next queued frame as the current one.
     */
    static final int HANDLER_COPY_NEW_FRAME = 23;

    /**
     * Replaces the end point filter of one target; msg.obj is an Object[] of target, Integer type
     * and filter.
     */
    static final int HANDLER_UPDATE_END_POINT_FILTER = 25;

    /**
     * Hands a StopCameraTask for the host's camera manager to TaskRunner.
     */
    static final int HANDLER_RELEASE_CAMERA_IMMEDITLY = 26;


    /**
     * Restarts the camera preview of the host's camera manager.
     */
    static final int HANDLER_RESTART_PREVIEW = 27;

    /**
     * Starts the camera preview onto the surface carried in msg.obj.
     */
    static final int HANDLER_SURFACE_AVALIABLE_OPEN_CAMERA = 32;

    /**
     * Message types handled by this handler.
     */
    public int renderSizes[] = {HANDLER_ADD_TARGET, HANDLER_REMOVE_TARGET, HANDLER_RELEASE, HANDLER_MESSAGE,
            HANDLER_FRMAE_AVALIABLE, HANDLER_CREATE_GL_CONTEXT, HANDLER_START, HANDLER_STOP,
            HANDLER_CLEAR_TARGETS, HANDLER_RENDER_START, HANDLER_SET_INPUT, HANDLER_UPDATE_SCREEN_RENDER_SIZE,
            HANDLER_UPDATE_RENDER_SIZE, HANDLER_UPDATE_FILTER, HANDLER_COPY_NEW_FRAME, HANDLER_INIT,
            HANDLER_UPDATE_END_POINT_FILTER, HANDLER_RELEASE_CAMERA_IMMEDITLY, HANDLER_RESTART_PREVIEW,
            HADNLER_PAUSE_RENDER, HANDLER_RESUME_RENDER, HANDLER_ADD_FILTER_TO_DESTORY,
            HANDLER_SURFACE_AVALIABLE_OPEN_CAMERA};


    /**
     * Set by BaseRenderThread's constructor to its ThreadCallback before the first message is
     * sent; each case casts it back to ThreadCallback, so any other HandlerCallback implementation
     * fails with ClassCastException.
     */
    public HandlerCallback callback;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void handleMessage(Message msg) {
        // Never assigned, so it is only the fallback when the owner has no eglEnv, and surfaces
        // are then created against a null context.
        EGLContext context = null;
        switch (msg.what) {
            // msg.obj must be an Object[] of target, Integer type and Boolean withFilter; a null
            // in either boxed slot throws when unboxed. Type 3 replaces the target renderer, type
            // 1 builds a recordable surface, and any other type builds a window surface.
            case RenderHandler.HANDLER_ADD_TARGET: {
                if (callback != null) {
                    Object obj = msg.obj;
                    if (obj == null) {
                        MDLog.e("mediaRender", "Invalid parameter, add target failed ! ");
                        break;
                    }
                    Object[] params = (Object[]) obj;
                    Object target = params[0];
                    int targetType = (Integer) params[1];
                    boolean withFilter = (Boolean) params[2];
                    if (target == null) {
                        MDLog.e("mediaRender", "Invalid parameter, add target failed ! ");
                        break;
                    }
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    MDLog.i("mediaRender", "handleAddTarget !!!");
                    // Type 3 ignores the target's surface: any existing TargetRenderer is detached
                    // and destroyed first so the renderer never holds two, then a new one with a
                    // RenderTargetCallback for this thread is attached if a renderer exists.
                    if (targetType == 3) {
                        TargetRenderer targetRenderer = thread.targetRenderer;
                        if (targetRenderer != null) {
                            if (thread.renderer != null) {
                                thread.renderer.removeTarget(targetRenderer);
                            }
                            thread.targetRenderer.destroy();
                        }
                        (thread.targetRenderer = new TargetRenderer()).callback = new RenderTargetCallback(thread);
                        BaseRenderer renderer = thread.renderer;
                        if (renderer != null) {
                            renderer.addTarget(thread.targetRenderer);
                        }
                        break;
                    }
                    // Goes through the owner's removal first, so adding a target that is already
                    // present does not leave its earlier entries behind.
                    thread.removeTarget(target);
                    GlTarget glTarget = new GlTarget();
                    // A target that is itself a render thread is drawn into through its input
                    // surface and registered in targetThreads, which is what makes the
                    // frame-available case forward frames to it.
                    boolean isThread = target instanceof ExifSource;
                    Object surface;
                    if (isThread) {
                        ExifSource targetThread = (ExifSource) target;
                        surface = targetThread.getInputSurface();
                        // No surface means nothing to draw into: the host listener gets error 1
                        // and, only when a host is set, errorCallback gets 7001 before the case
                        // stops with nothing registered.
                        if (surface == null) {
                            MDLog.e("mediaRender", "Get TargetRenderThread input surface is null");
                            RenderHost host = thread.host;
                            if (host != null) {
                                String renderName = thread.renderName;
                                ((CameraPreviewManager.CameraPreviewListener) host).onError(renderName, 1,
                                        "Get target input surfae is null !");
                                ResultCallback errorCallback = thread.errorCallback;
                                if (errorCallback != null) {
                                    errorCallback.onError(7001, "Get target input surfae is null !");
                                }
                            }
                            break;
                        }
                        thread.targetThreads.add(targetThread);
                    } else {
                        surface = target;
                    }
                    // On failure the thread registration made above is undone and the error goes
                    // to the host listener and, independently of the host, to errorCallback with
                    // code 7001.
                    try {
                        if (targetType == 1) {
                            glTarget.createRecordableSurface(
                                    thread.eglEnv != null ? thread.eglEnv.eglContext : context, surface);
                        } else {
                            glTarget.createWindowSurface(
                                    thread.eglEnv != null ? thread.eglEnv.eglContext : context, surface);
                        }
                    } catch (Exception e) {
                        MDLog.e("mediaRender", "Create egl devices failed ! Add Target failed !");
                        MDLog.printErrStackTrace("mediaRender", e);
                        if (isThread) {
                            thread.targetThreads.remove(target);
                        }
                        RenderHost host = thread.host;
                        if (host != null) {
                            String renderName = thread.renderName;
                            ((CameraPreviewManager.CameraPreviewListener) host).onError(renderName, 1,
                                    "Create target Egl device has exception !");
                        }
                        ResultCallback errorCallback = thread.errorCallback;
                        if (errorCallback != null) {
                            errorCallback.onError(7001,
                                    "Create target Egl device has exception !" + e.toString());
                        }
                        break;
                    }
                    // Only a successfully created GlTarget is stored, under the same target key
                    // that removal, resizing and end point filter updates look up.
                    thread.glTargets.put(target, glTarget);
                    // With withFilter a DecodingRenderer bound to the GlTarget draws the
                    // renderer's output into it; it is kept in endPointFilters so HANDLER_START
                    // can reattach it and HANDLER_CLEAR_TARGETS can destroy it. Without it the
                    // GlTarget stays registered but undrawn until an end point filter update
                    // supplies a filter.
                    if (withFilter) {
                        DecodingRenderer filter = new DecodingRenderer();
                        filter.bindTarget(glTarget, thread.eglEnv);
                        BaseRenderer renderer = thread.renderer;
                        if (renderer != null) {
                            renderer.addTarget(filter);
                        }
                        thread.endPointFilters.put(target, filter);
                    }
                }
                break;
            }
            // A null target is logged and ignored; otherwise removal is left entirely to the
            // owner's removeTarget.
            case RenderHandler.HANDLER_REMOVE_TARGET: {
                if (callback != null) {
                    Object obj = msg.obj;
                    if (obj == null) {
                        MDLog.e("mediaRender", "Invalid parameter, remove target failed !");
                        break;
                    }
                    ((BaseRenderThread.ThreadCallback) callback).owner.removeTarget(obj);
                }
                break;
            }
            case RenderHandler.HANDLER_RELEASE:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.releaseRender();
                }
                break;
            // msg.obj must be the inner Message built for the render thread; it is unwrapped and
            // handed to handleRenderMessage, where FilterRenderThread reads its what and arg1.
            case RenderHandler.HANDLER_MESSAGE:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.handleRenderMessage((Message) msg.obj);
                }
                break;
            // The same frame info is reposted with this code to each target thread's handler, so
            // each downstream thread queues it too; with two target threads that is two posts plus
            // one entry in the local queue.
            case RenderHandler.HANDLER_FRMAE_AVALIABLE: {
                if (callback != null) {
                    Object obj = msg.obj;
                    if (obj == null) {
                        break;
                    }
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    MMCVFrameInfo frameInfo = (MMCVFrameInfo) obj;
                    // forward the frame to every target thread
                    Iterator<ExifSource> iterator = thread.targetThreads.iterator();
                    while (iterator.hasNext()) {
                        BaseRenderThread targetThread = iterator.next();
                        Handler targetHandler = targetThread.handler;
                        targetHandler.sendMessage(targetHandler.obtainMessage(HANDLER_FRMAE_AVALIABLE, frameInfo));
                    }
                    // Frames pile up here until HANDLER_COPY_NEW_FRAME takes them one per message.
                    thread.frameQueue.addLast(frameInfo);
                }
                break;
            }
            case RenderHandler.HANDLER_CREATE_GL_CONTEXT:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.createEglContext();
                }
                break;
            // Filters and the target renderer survive a stop and are reattached here.
            // startRendering posts HANDLER_UPDATE_RENDER_SIZE just before this, so in
            // FilterRenderThread the renderer exists by now; if it is still null nothing is
            // attached.
            case RenderHandler.HANDLER_START: {
                if (callback != null) {
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    MDLog.i("mediaRender", "handleStartRender !!!");
                    thread.renderStopped = false;
                    for (q.a.a.g.b_2 filter : thread.endPointFilters.values()) {
                        BaseRenderer renderer = thread.renderer;
                        if (renderer != null) {
                            renderer.addTarget(filter);
                        }
                    }
                    TargetRenderer targetRenderer = thread.targetRenderer;
                    if (targetRenderer != null && thread.renderer != null) {
                        // Like the filter loop, this call is skipped when there is no renderer.
                        thread.renderer.addTarget(targetRenderer);
                    }
                }
                break;
            }
            case RenderHandler.HANDLER_STOP:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.stopRendering();
                }
                break;
            // Tears down in order: release every GlTarget, detach and drop the target renderer,
            // clear glTargets, detach and destroy each end point filter, then release each target
            // thread. Targets must be added again before anything is drawn.
            case RenderHandler.HANDLER_CLEAR_TARGETS: {
                if (callback != null) {
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    MDLog.i("mediaRender", "Handle clear all target !");
                    for (GlTarget glTarget : thread.glTargets.values()) {
                        if (glTarget != null) {
                            glTarget.release();
                        }
                    }
                    TargetRenderer targetRenderer = thread.targetRenderer;
                    if (targetRenderer != null) {
                        if (thread.renderer != null) {
                            thread.renderer.removeTarget(targetRenderer);
                        }
                        thread.targetRenderer.destroy();
                        thread.targetRenderer = null;
                    }
                    thread.glTargets.clear();
                    for (q.a.a.g.b_2 filter : thread.endPointFilters.values()) {
                        if (thread.renderer != null) {
                            thread.renderer.removeTarget(filter);
                        }
                        filter.destroy();
                    }
                    thread.endPointFilters.clear();
                    for (ExifSource targetThread : thread.targetThreads) {
                        targetThread.releaseThread();
                    }
                    thread.targetThreads.clear();
                }
                break;
            }
            case RenderHandler.HANDLER_RENDER_START:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.onRenderStart();
                }
                break;
            // msg.obj must be a Resolution although setInputSurface takes any Object; the
            // camera-open case posts the video width and height this way.
            case RenderHandler.HANDLER_SET_INPUT:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.setScreenSize((Resolution) msg.obj);
                }
                break;
            // A SizedTarget resizes only that target's end point filter; anything else is cast to
            // a Resolution and resizes the target renderer.
            case RenderHandler.HANDLER_UPDATE_SCREEN_RENDER_SIZE: {
                if (callback != null) {
                    Object obj = msg.obj;
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    MDLog.i("mediaRender", "handleUpdateScreenRenderSize !!!");
                    if (obj instanceof SizedTarget) {
                        SizedTarget sizedTarget = (SizedTarget) obj;
                        Resolution size = sizedTarget.size;
                        SizedFilter filter = thread.endPointFilters.get(sizedTarget.target);
                        if (filter != null) {
                            MDLog.i("mediaRender", "input render filterSize  = " + size.width);
                            filter.setRenderSize(size.width, size.height);
                        }
                        // Returns here so a SizedTarget is never also applied to the target
                        // renderer.
                        break;
                    }
                    Resolution size = (Resolution) obj;
                    SizedFilter targetRenderer = thread.targetRenderer;
                    if (targetRenderer != null) {
                        targetRenderer.setRenderSize(size.width, size.height);
                    }
                }
                break;
            }
            // In FilterRenderThread this initializes filterRenderer and makes it the active
            // renderer.
            case RenderHandler.HANDLER_UPDATE_RENDER_SIZE:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.updateRenderSize();
                }
                break;
            // Posting the filter already current does nothing. With no renderer input yet the
            // filter is only stored; otherwise the old filter is detached and queued in
            // destroyPool instead of destroyed at once, and the input is rewired to the new one.
            // Example: current A, new B gives A.clearTarget, A into destroyPool, input cleared,
            // input to B, bindFilter(B).
            case RenderHandler.HANDLER_UPDATE_FILTER: {
                if (callback != null) {
                    q.a.a.g.b_2 filter = (q.a.a.g.b_2) msg.obj;
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    if (filter != null) {
                        BaseRenderer renderer = thread.renderer;
                        if (renderer != null) {
                            q.a.a.i.a currentFilter = renderer.currentFilter;
                            if (currentFilter != filter) {
                                // On this path the previous filter, if any, is simply replaced
                                // without being queued for destruction.
                                if (renderer.input == null) {
                                    renderer.currentFilter = filter;
                                } else {
                                    if (currentFilter != null) {
                                        currentFilter.clearTarget();
                                        renderer.destroyPool.add(renderer.currentFilter);
                                    }
                                    renderer.currentFilter = filter;
                                    renderer.input.clearTarget();
                                    renderer.input.addTarget(renderer.currentFilter);
                                    renderer.bindFilter(renderer.currentFilter);
                                }
                            }
                            MDLog.i("mediaRender", "handle update filter !!!");
                        }
                    }
                }
                break;
            }
            // Takes the oldest queued frame; an empty queue leaves currentFrame as it was.
            case RenderHandler.HANDLER_COPY_NEW_FRAME: {
                if (callback != null) {
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    if (thread.frameQueue.size() > 0) {
                        thread.currentFrame = thread.frameQueue.pollFirst();
                    }
                }
                break;
            }
            // The first message the BaseRenderThread constructor posts, so initRender runs before
            // any other hook.
            case RenderHandler.HANDLER_INIT:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.initRender();
                }
                break;
            // msg.obj is an Object[] of target, Integer type and filter. The target's old end
            // point filter is detached and destroyed, its GlTarget is reused when already
            // registered, and otherwise a new one is created the same way the add-target case
            // does.
            case RenderHandler.HANDLER_UPDATE_END_POINT_FILTER: {
                if (callback != null) {
                    Object obj = msg.obj;
                    if (obj == null) {
                        break;
                    }
                    Object[] params = (Object[]) obj;
                    Object target = params[0];
                    int targetType = (Integer) params[1];
                    q.a.a.g.b_2 filter = (q.a.a.g.b_2) params[2];
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    MDLog.i("mediaRender", "handle update end point filter !!!");
                    // A null target or filter is logged and otherwise ignored.
                    if (target != null && filter != null) {
                        Map<Object, q.a.a.g.b_2> endPointFilters = thread.endPointFilters;
                        if (endPointFilters != null && thread.glTargets != null) {
                            q.a.a.g.b_2 oldFilter = endPointFilters.get(target);
                            if (oldFilter != null) {
                                BaseRenderer renderer = thread.renderer;
                                if (renderer != null) {
                                    renderer.removeTarget(oldFilter);
                                }
                                oldFilter.destroy();
                            }
                            GlTarget glTarget = thread.glTargets.get(target);
                            if (glTarget == null) {
                                glTarget = new GlTarget();
                                boolean isThread = target instanceof ExifSource;
                                Object surface;
                                // Unlike the add-target case, a thread target is not put in
                                // targetThreads here, so frames are not forwarded to it.
                                if (isThread) {
                                    surface = ((ExifSource) target).getInputSurface();
                                } else {
                                    surface = target;
                                }
                                try {
                                    if (targetType == 1) {
                                        glTarget.createRecordableSurface(
                                                thread.eglEnv != null ? thread.eglEnv.eglContext : context, surface);
                                    } else {
                                        glTarget.createWindowSurface(
                                                thread.eglEnv != null ? thread.eglEnv.eglContext : context, surface);
                                    }
                                } catch (Exception e) {
                                    MDLog.e("mediaRender", "Create egl devices failed ! Add Target failed !");
                                    MDLog.printErrStackTrace("mediaRender", e);
                                    if (isThread) {
                                        thread.targetThreads.remove(targetType);
                                    }
                                    RenderHost host = thread.host;
                                    if (host != null) {
                                        String renderName = thread.renderName;
                                        ((CameraPreviewManager.CameraPreviewListener) host).onError(renderName, 1,
                                                "Create target Egl device has exception !");
                                    }
                                    break;
                                }
                            }
                            // Only TargetBindable filters are bound to the GlTarget; other filters
                            // are attached to the renderer without a surface binding.
                            if (filter instanceof TargetBindable) {
                                ((TargetBindable) filter).bindTarget(glTarget, thread.eglEnv);
                            }
                            BaseRenderer renderer = thread.renderer;
                            if (renderer != null) {
                                renderer.addTarget(filter);
                            }
                            // Re-putting an existing GlTarget under the same key leaves the map
                            // unchanged.
                            thread.endPointFilters.put(target, filter);
                            thread.glTargets.put(target, glTarget);
                        }
                    }
                }
                break;
            }
            // The manager is taken from the host's CameraPreviewListener; with no host nothing
            // happens.
            case RenderHandler.HANDLER_RELEASE_CAMERA_IMMEDITLY: {
                if (callback != null) {
                    RenderHost host = ((BaseRenderThread.ThreadCallback) callback).owner.host;
                    if (host != null) {
                        CameraPreviewManager manager = ((CameraPreviewManager.CameraPreviewListener) host).owner;
                        TaskRunner.execute(2, new StopCameraTask(manager));
                    }
                }
                break;
            }
            case RenderHandler.HANDLER_RESTART_PREVIEW: {
                if (callback != null) {
                    RenderHost host = ((BaseRenderThread.ThreadCallback) callback).owner.host;
                    if (host != null) {
                        ((CameraPreviewManager.CameraPreviewListener) host).owner.restartPreview();
                    }
                }
                break;
            }
            case RenderHandler.HADNLER_PAUSE_RENDER:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.pauseRender();
                }
                break;
            case RenderHandler.HANDLER_RESUME_RENDER:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.resumeRender();
                }
                break;
            // Queues the filter in the renderer's destroyPool; with no renderer or no pool the
            // filter is left untouched.
            case RenderHandler.HANDLER_ADD_FILTER_TO_DESTORY: {
                if (callback != null) {
                    q.a.a.g.b_2 filter = (q.a.a.g.b_2) msg.obj;
                    ExifSource thread = (ExifSource) ((BaseRenderThread.ThreadCallback) callback).owner;
                    if (filter != null) {
                        BaseRenderer renderer = thread.renderer;
                        if (renderer != null) {
                            FilterGroup destroyPool = renderer.destroyPool;
                            if (destroyPool != null) {
                                destroyPool.add(filter);
                            }
                            MDLog.i("mediaRender", "handle add filter to destory " + filter.toString());
                        }
                    }
                }
                break;
            }
            // Opens the preview once: it runs only when the manager has a render thread and media
            // state and is not already previewing. It installs a camera input filter on the new
            // surface, posts size, start and filter messages, starts the camera preview and then
            // audio, and finally marks previewing.
            case RenderHandler.HANDLER_SURFACE_AVALIABLE_OPEN_CAMERA: {
                if (callback != null) {
                    Object obj = msg.obj;
                    if (obj == null) {
                        break;
                    }
                    RenderHost host = ((BaseRenderThread.ThreadCallback) callback).owner.host;
                    if (host != null) {
                        CameraPreviewManager manager = ((CameraPreviewManager.CameraPreviewListener) host).owner;
                        if (manager.renderThread != null && !manager.previewing && manager.mediaState != null
                                && !manager.previewing) {
                            manager.previewSurface = obj;
                            manager.resetRender();
                            MediaRenderer renderThread = manager.renderThread;
                            boolean mirrorPreview = manager.params.mirrorPreview;
                            CameraInputFilter inputFilter = new CameraInputFilter();
                            renderThread.inputFilter = inputFilter;
                            // Mirroring is expressed as the inverse flag: mirrorPreview true gives
                            // inverted false.
                            inputFilter.inverted = !mirrorPreview;
                            inputFilter.setRenderMode(renderThread.renderMode);
                            renderThread.inputFilter.setScaleType(renderThread.scaleType);
                            // The type 2 passed here is neither 1 nor 3, the values the target
                            // cases treat specially.
                            renderThread.updateEndPointFilter(obj, 2, renderThread.inputFilter);
                            ResParameter params = manager.params;
                            manager.renderThread.updateScreenRenderSize(obj,
                                    new Resolution(params.targetWidth, params.targetHeight));
                            // startRendering, setInputSurface, setFilterTarget and updateFilter
                            // only post messages; they take effect when the render thread handles
                            // them, in the order posted.
                            manager.renderThread.startRendering();
                            manager.renderThread.setInputSurface(
                                    new Resolution(manager.params.getVideoWidth(), manager.params.getVideoHeight()));
                            manager.renderThread.setFilterTarget(manager.getFilterTarget());
                            // Camera frame rate, preview size and preview video size are recorded
                            // only when a camera is present.
                            MediaState mediaState = manager.mediaState;
                            if (mediaState != null) {
                                CameraController camera = mediaState.getCamera();
                                if (camera != null) {
                                    Resolution previewSize = camera.getPreviewSize();
                                    RecorderData.getInstance().getRecoderDataDotInfo()
                                            .setCameraSourceFps(camera.getFrameRate());
                                    RecorderData.getInstance().getRecoderDataDotInfo()
                                            .setCameraSizeWidth(previewSize.width);
                                    RecorderData.getInstance().getRecoderDataDotInfo()
                                            .setCameraSizeHeight(previewSize.height);
                                    RecorderData.getInstance().getRecoderDataDotInfo()
                                            .setCameraPreviewVideoWidth(manager.params.previewVideoWidth);
                                    RecorderData.getInstance().getRecoderDataDotInfo()
                                            .setCameraPreviewVideoHeight(manager.params.previewVideoHeight);
                                }
                            }
                            CameraController camera = manager.mediaState.getCamera();
                            if (camera != null) {
                                // Rotation comes from the camera's display orientation, and flip
                                // is 1 only for the front camera, matching the flip == 1 test in
                                // FilterRenderThread.
                                manager.renderThread.sendArgMessage(FilterRenderThread.MSG_ROTATION,
                                        camera.getDisplayOrientation());
                                manager.renderThread.sendArgMessage(FilterRenderThread.MSG_FLIP,
                                        camera.isFrontCamera() ? 1 : 0);
                            }
                            // The filter waiting on the manager is reposted; updateFilter ignores
                            // a null filter anyway.
                            q.a.a.g.b_2 pendingFilter = manager.pendingFilter;
                            if (pendingFilter != null) {
                                manager.renderThread.updateFilter(pendingFilter);
                            }
                            manager.frameRate = manager.params.getFrameRate();
                            boolean started;
                            // An exception from startPreview counts the same as a false result.
                            try {
                                started = manager.mediaState.getCamera()
                                        .startPreview(manager.previewTarget, manager.previewCallback);
                            } catch (Exception e) {
                                MDLog.e("media", "The camera startPreview failed !!!" + e.getMessage());
                                started = false;
                            }
                            // On failure the manager reports error -303 and previewing stays
                            // false, so the guard above lets a later surface message try again.
                            if (!started) {
                                manager.notifyError(null, -303, 0);
                                MDLog.e("media", "The camera startPreview failed !!!");
                                break;
                            }
                            // Audio encoding starts only after the preview has started and only
                            // when audio is not disabled in the manager's config.
                            if (!manager.config.audioDisabled) {
                                ResParameter audioParams = manager.params;
                                int sampleRate = audioParams.audioSampleRate;
                                int channels = audioParams.audioChannels;
                                int bitrate = audioParams.audioBitrate;
                                (manager.audioEncoder = new AudioEncoder()).prepare(sampleRate, 16, channels, bitrate);
                                manager.audioEncoder.start();
                                AudioEncoder audioEncoder = manager.audioEncoder;
                                if (audioEncoder != null) {
                                    audioEncoder.listener = new CameraErrorLoggerFour(manager);
                                }
                            }
                            // Set last so every check above completes first;
                            // BaseRenderThread.stopRendering clears it again.
                            manager.previewing = true;
                        }
                    }
                }
                break;
            }
            // msg.obj must be a CropRect although setFilterTarget takes any Object.
            case RenderHandler.HANDLER_SET_FILTER_TARGET:
                if (callback != null) {
                    ((BaseRenderThread.ThreadCallback) callback).owner.handleExtraMessage((CropRect) msg.obj);
                }
                break;
            // Unknown codes, including ones that are not in renderSizes, are ignored.
            default:
                break;
        }
    }


    /**
     * Declares no methods; the handler reaches the render thread only by casting to
     * BaseRenderThread.ThreadCallback.
     */
    public interface HandlerCallback {
    }
}
