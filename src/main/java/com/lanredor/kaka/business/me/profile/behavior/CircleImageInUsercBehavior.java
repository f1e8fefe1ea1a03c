/*
 * Shrinks the circular profile image as the scroll view it depends on moves up. The scale is how
 * far the image's Y has fallen toward the toolbar's bottom. On the first onDependentViewChanged
 * calls it records the start position, image height, dependency Y and toolbar height. Each value
 * is re-read while it is still zero.
 */
package com.lanredor.kaka.business.me.profile.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.lanredor.kaka.business.me.widget.DisInterceptNestedScrollView;
import com.lanredor.kaka.business.me.widget.ProfileCircleImageView;

public class CircleImageInUsercBehavior extends CoordinatorLayout.Behavior {

    public float initialX;
    public float initialY;
    public float targetY;
    public int toolbarHeight;
    public int imageHeight;
    public float lastRatio = 0;

    public CircleImageInUsercBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNestedScrollView(View dependency) {
        return dependency instanceof DisInterceptNestedScrollView;
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast means the child must be a ProfileCircleImageView.
        ProfileCircleImageView circleImageView = (ProfileCircleImageView) child;
        return isNestedScrollView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ProfileCircleImageView circleImageView = (ProfileCircleImageView) child;
        // A cached value that is genuinely 0 is read again on every call.
        if (initialY == 0){
            initialY = circleImageView.getY();
        }

        if (targetY == 0){
            targetY = dependency.getY();
        }
        if (initialX == 0){
            initialX = circleImageView.getX();
        }
        if (imageHeight == 0){
            imageHeight = circleImageView.getHeight();
        }
        if (toolbarHeight == 0){
            Toolbar toolbar = (Toolbar) parent.findViewWithTag("toolbar");
            toolbarHeight = toolbar.getHeight();
        }
        if (circleImageView.getY()<=0){
            return false;
        }
        // For example, toolbar 100, initialY 300 and current Y 200 give a ratio of 0.5. Negative
        // ratios clamp to 0, and ratios above 1 are not applied.
        float ratio = (circleImageView.getY() - toolbarHeight)/(initialY-toolbarHeight);
        ratio = ratio<0?0:ratio;
        if (lastRatio != ratio && !(ratio > 1)) {
            ViewCompat.setScaleX(circleImageView,  ratio);
            ViewCompat.setScaleY(circleImageView, ratio);
            lastRatio = ratio;
            return false;
        }
        return true;
    }


}
