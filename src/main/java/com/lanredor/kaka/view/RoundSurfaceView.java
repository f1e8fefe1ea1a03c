package com.lanredor.kaka.view;

import android.content.Context;
import android.util.AttributeSet;

import f.b.a.camera.CircleOutlineProvider;

/**
 * Camera preview clipped to a circle as wide as the view (the selfie preview of a photo reaction).
 */
public class RoundSurfaceView extends CameraSurfaceView {
    public RoundSurfaceView(Context context) {
        this(context, null);
    }

    public RoundSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The provider gives the circle, and clipping to the outline makes the preview draw only
        // inside it; both calls are needed.
        setOutlineProvider(new CircleOutlineProvider(this));
        setClipToOutline(true);
    }
}
