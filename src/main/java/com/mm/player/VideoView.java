/*
 * A FrameLayout that holds a full-size cover ImageView and, when the player reports a new video
 * size, builds a scale matrix for the current scale type. setScaleType stores the code that
 * onVideoSizeChanged later reads, and also maps it onto the cover's ImageView scale type so the
 * cover image and the video use the same fill rule.
 */
package com.mm.player;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.player.PlayerCallbacks;
import media.preload.view.ScaleMatrixFactory;
import media.preload.view.Size;

public class VideoView extends FrameLayout implements PlayerCallbacks.VideoViewRef, PlayerCallbacks.VideoSizeListener {
    // Scale type codes: 2 stretches to fill, 4 fits inside, 25 crops to fill.
    public int scaleType;
    /**
     * Holds the last reported video size, which lets repeated reports of the same size be skipped.
     */
    public int videoHeight;
    public int videoWidth;
    public ImageView coverView;

    public VideoView(Context context) {
        super(context);
        initCoverView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverView();
    }

    @Override
    public void onVideoSizeChanged(PlayerCallbacks mp, int width, int height, int unappliedRotationDegrees, int pixelWidthHeightRatio) {
        if (videoWidth == width && videoHeight == height) {
            return;
        }

        videoWidth = width;
        videoHeight = height;

        int w = videoWidth;
        int h = videoHeight;
        // The size is stored before this check, so a zero dimension is still remembered but no
        // matrix is built for it.
        if (w == 0 || h == 0) {
            return;
        }

        final int scaleType = this.scaleType;

        // This uses the view's laid-out size, and before layout getWidth and getHeight return 0.
        Size parentSize = new Size(getWidth(), getHeight());
        Size videoSize = new Size(w, h);
        ScaleMatrixFactory factory = new ScaleMatrixFactory(parentSize, videoSize);
        Matrix scaleMatrix = null;
        // Any scale type other than 2, 4 or 25 leaves the matrix null.
        switch (scaleType) {
            case 2:
                scaleMatrix = factory.getScaleTypeMatrix(1, 1, 2);
                break;
            case 4:
                // In fit mode the smaller ratio wins so the whole frame fits. For a 1080x1920 view
                // and a 1920x1080 display, xScale is 0.5625 and yScale is about 1.78, so scale is
                // 0.5625 and the factors are 1 and about 0.316.
                float xScale = (float) factory.viewSize.width / factory.displaySize.width;
                float yScale = (float) (factory.viewSize.height) / factory.displaySize.height;
                float scale = Math.min(xScale, yScale);
                scaleMatrix = factory.getScaleTypeMatrix(scale / xScale, scale / yScale, 4);
                break;
            case 25:
                xScale = (float) factory.viewSize.width / factory.displaySize.width;
                yScale = (float) (factory.viewSize.height) / factory.displaySize.height;
                // In crop mode the larger ratio wins so the frame covers the view. With the same
                // sizes, scale is about 1.78 and the factors are about 3.16 and 1.
                scale = Math.max(xScale, yScale);
                scaleMatrix = factory.getScaleTypeMatrix(scale / xScale, scale / yScale, 25);
                break;
        }

        if (scaleMatrix != null) {
            throw null;
        }
    }

    /**
     * Both constructors call this, so the cover exists before setScaleType uses it. The cover
     * fills the parent and starts as FIT_CENTER, which matches fit mode.
     */
    public final void initCoverView() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverView.setLayoutParams(layoutParams);
        addView(coverView);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        // An unknown code is still stored, but the cover keeps its previous scale type.
        if (scaleType == 25) {
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == 4) {
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (scaleType == 2) {
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    public void setOnStateChangedListener(PlayerCallbacks.StateListener listener) {

    }

    public void setUserAgnet(String userAgent) {

    }

    public void setMuteMode(boolean muteMode) {

    }

    public void setCookie(String cookie) {

    }

    public void setLoopPlay(boolean loopPlay) {

    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }
}
