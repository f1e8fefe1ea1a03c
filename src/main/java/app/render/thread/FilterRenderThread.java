/*
 * Filter render thread that adds a filter renderer and preview flip/rotation handling on top of
 * ExifSource. Its constructor queues HANDLER_RENDER_START behind the HANDLER_INIT that the base
 * constructor already posted, so onRenderStart runs after initRender on the same looper. Render
 * messages MSG_FLIP and MSG_ROTATION update the preview renderer of the MediaRenderer this object
 * must be. updateRenderSize initializes filterRenderer and installs it as the active renderer,
 * which the START handling later attaches targets to.
 */
package app.render.thread;

import android.os.Message;

import androidx.annotation.Nullable;

import app.pipeline.BaseRenderer;
import app.render.FilterRenderer;
import app.render.media.MediaRenderer;
import f.d.a.params.Resolution;

/**
 * 滤镜渲染线程
 */
public abstract class FilterRenderThread extends ExifSource {

    /**
     * Render message carrying the horizontal flip flag in arg1.
     */
    static final int MSG_FLIP = 6;

    /**
     * Render message carrying the rotation in arg1.
     */
    static final int MSG_ROTATION = 7;

    public BaseRenderer filterRenderer;

    public FilterRenderThread(@Nullable String threadName) {
        super(threadName);

        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_RENDER_START));
    }

    public void startFilterLoop() {
        handler.sendMessage(handler.obtainMessage(RenderHandler.HANDLER_RELEASE));
    }

    @Override
    public void handleRenderMessage(Message msg) {
        switch (msg.what) {
            case MSG_FLIP:    // 水平翻转
                int flip = msg.arg1;
                // The cast assumes every concrete subclass is a MediaRenderer; any other subclass
                // throws ClassCastException here.
                FilterRenderer renderer = ((MediaRenderer) this).previewRenderer;
                if (renderer != null) {
                    // Only arg1 == 1 turns flipping on; any other value, such as 0 for a back
                    // camera, turns it off.
                    renderer.flipped = (flip == 1);
                    renderer.applyRotation();
                }
                break;
            case MSG_ROTATION: // 旋转角度
                int rotation = msg.arg1;
                FilterRenderer renderer2 = ((MediaRenderer) this).previewRenderer;
                if (renderer2 != null) {
                    renderer2.rotation = rotation;
                    renderer2.applyRotation();
                }
                break;
        }
    }

    @Override
    public void setScreenSize(Resolution screenSize) {
        super.setScreenSize(screenSize);
        if (filterRenderer != null) {
            filterRenderer.onSizeChanged(screenSize);
        }
    }

    @Override
    public void updateRenderSize() {
        if (filterRenderer != null) {
            filterRenderer.init();
            // Becomes the renderer that target and filter messages attach to, so this must run
            // before HANDLER_START is handled.
            renderer = filterRenderer;
        }
    }

    @Override
    public void setRotation(int rotation) {
        // The rotation travels in arg1 and is applied by the MSG_ROTATION case above.
        sendArgMessage(MSG_ROTATION, rotation);
    }

}
