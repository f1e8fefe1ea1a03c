/*
 * Avatar view clipped by its outline to an oval that fills its bounds; the oval is a circle only
 * when width equals height.
 */
package com.lanredor.kaka.business.me.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round avatar of the profile header: the picture is clipped to a circle.
 */
public class ProfileCircleImageView extends AppCompatImageView {

    public ProfileCircleImageView(Context context) {
        this(context, null);
    }

    public ProfileCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The bounds come from the view's current size whenever the outline is rebuilt, so
                // a 120 by 80 view gets an ellipse, not a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
