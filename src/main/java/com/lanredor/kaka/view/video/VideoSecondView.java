/*
 * Video view whose cover is a VDraweeView inflated from layout_video_second; unlike the primary
 * variant, its cover can be replaced through setCoverView.
 */
package com.lanredor.kaka.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanredor.kaka.widgets.v.VDraweeView;
import com.welnotec.R;

public final class VideoSecondView extends BaseVideoView {
    public VDraweeView coverView;

    public final VDraweeView getCoverView() {
        return coverView;
    }
    @Override
    public ImageView getMyCoverView() {
        return coverView;
    }
    /**
     * getMyCoverView returns whatever is set here, so releasePlayer and setScaleType act on the
     * replacement; a null value would make their calls on the cover throw.
     */
    public final void setCoverView(VDraweeView coverView) {
        this.coverView = coverView;
    }
    public VideoSecondView(Context context) {
        super(context);
        // cover image layout
        FrameLayout.inflate(getContext(), com.lanredor.kaka.R.layout.layout_video_second, this);
        View view = findViewById(R.id.image);
        // The cast requires the layout's image child to be a VDraweeView.
        this.coverView = (VDraweeView) view;
    }

    public VideoSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(getContext(), com.lanredor.kaka.R.layout.layout_video_second, this);
        View view = findViewById(R.id.image);
        this.coverView = (VDraweeView) view;
    }

    public VideoSecondView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FrameLayout.inflate(getContext(), com.lanredor.kaka.R.layout.layout_video_second, this);
        View view = findViewById(R.id.image);
        this.coverView = (VDraweeView) view;
    }
}
