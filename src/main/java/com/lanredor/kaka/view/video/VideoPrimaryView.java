/*
 * Video view whose cover is a PhotoDraweeView. Each constructor inflates layout_video_primary into
 * the view and keeps its image child, which BaseVideoView shows and rescales through
 * getMyCoverView. Inflation runs after the base constructor, and the TextureView that playUrl
 * later adds at index 0 sits beneath this cover.
 */
package com.lanredor.kaka.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanredor.kaka.widgets.v.zoom_image.PhotoDraweeView;
import com.welnotec.R;

public final class VideoPrimaryView extends BaseVideoView {

    public final PhotoDraweeView coverView;

    public VideoPrimaryView(Context context) {
        super(context);
        // cover image layout
        FrameLayout.inflate(getContext(), com.lanredor.kaka.R.layout.layout_video_primary, this);
        View view = findViewById(R.id.image);
        // The cast requires the layout's image child to be a PhotoDraweeView; the field is final
        // and set only here.
        this.coverView = (PhotoDraweeView) view;
    }

    public VideoPrimaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(getContext(), com.lanredor.kaka.R.layout.layout_video_primary, this);
        View view = findViewById(R.id.image);
        this.coverView = (PhotoDraweeView) view;
    }

    public VideoPrimaryView(Context context,
                            AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        FrameLayout.inflate(getContext(), com.lanredor.kaka.R.layout.layout_video_primary, this);
        View view = findViewById(R.id.image);
        this.coverView = (PhotoDraweeView) view;
    }

    public final PhotoDraweeView getCoverView() {
        return coverView;
    }
    @Override
    public ImageView getMyCoverView() {
        return coverView;
    }
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        this.coverView.setEnabled(enable);
    }
}
