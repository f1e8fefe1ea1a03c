/*
 * Stretches the app bar when the user pulls down past its expanded height and springs it back on
 * release. onLayoutChild finds the views tagged toolbar, middle, head and overScroll and records
 * their heights once. onNestedPreScroll scales the overScroll view and moves the bar bottom and
 * the middle and head views by hand. animateBack restores them, animated while a nested scroll is
 * active and at once otherwise. A listener ties the toolbar alpha to the collapse offset.
 */
package com.lanredor.kaka.business.me.profile.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.lanredor.kaka.business.me.widget.DisInterceptNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 下拉拉伸及回弹效果
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    public View overScrollView;
    public boolean isAnimating = false;  //是否处于回弹动画
    public int baseHeight;  //AppBarLayout 原始高度
    public int overScrollHeight;  //可拉伸View的高度，不变，作为缩放的系数
    public float dragDistance;  //view被拉伸的距离
    public float scaleFactor;
    /**
     * Bottom reached by the last stretch step; the animated spring-back runs from it down to
     * baseHeight.
     */
    public int currentBottom;
    public Toolbar toolbar;
    public ViewGroup middleView;
    public ViewGroup headView;
    public int middleHeight;
    public int headHeight;
    /**
     * Set at each nested-scroll start and cleared by a fast fling; it chooses between the animated
     * and the immediate restore.
     */
    public boolean isNestedScrolling;
    /**
     * Called only from the spring-back animation, with a progress capped at 1.
     */
    public OverScrollListener overScrollListener;
    // Alpha goes from 0 when expanded to 1 when fully collapsed.
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener = (appBarLayout, verticalOffset) -> {
        // For example, an offset of -150 with a scroll range of 300 gives an alpha of 0.5.
        toolbar.setAlpha(Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange()));
    };

    public AppBarLayoutOverScrollViewBehavior() {

    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        if (velocityY > 100) {  //松手时快速往下滑，则表示结束滚动，不再回弹
            isNestedScrolling = false;
        }
        boolean eaten = false;
        // While stretched, the fling is consumed and used to spring back instead of scrolling the
        // bar.
        if (dragDistance > 0) {
            animateBack(appBarLayout);
            eaten = true;
        } else {
            eaten = super.onNestedPreFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY);
        }
        return eaten;
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // Runs whenever a nested scroll stops; animateBack does nothing when the bar is not
        // stretched.
        animateBack(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        isNestedScrolling = true;  //开始滚动
        // Scrolls from DisInterceptNestedScrollView are always accepted, whatever the axes.
        if (target instanceof DisInterceptNestedScrollView){
            return true;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        super.onLayoutChild(parent, abl, layoutDirection);
        // The lookups repeat on each layout pass until they succeed. Heights are recorded only
        // when overScroll is first found, so middle and head must already be laid out by then.
        if (toolbar == null) {
            toolbar = parent.findViewWithTag("toolbar");
        }
        if (middleView == null) {
            middleView = parent.findViewWithTag("middle");
        }
        if (headView == null) {
            headView = parent.findViewWithTag("head");
        }
        if (overScrollView == null) {
            overScrollView = parent.findViewWithTag("overScroll");
            if (overScrollView != null) {
                abl.setClipChildren(false);  //如果拉伸需要超出界限，则必须设置：false
                baseHeight = abl.getHeight(); //AppBarLayout的高度
                overScrollHeight = overScrollView.getHeight(); // 可拉伸View的高度
                middleHeight = middleView.getHeight(); // middleView的高度
                headHeight = headView.getHeight(); // headview的高度
            }
        }
        // The same listener is re-registered on each layout pass, so only one stays attached.
        abl.removeOnOffsetChangedListener(offsetChangedListener);
        abl.addOnOffsetChangedListener(offsetChangedListener);
        return true;
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // Stretching applies when pulling down with the bar fully expanded or pushing up while it
        // is still stretched. Otherwise normal AppBarLayout scrolling runs.
        if (!isAnimating && overScrollView != null &&
                ((dy < 0 && abl.getBottom() >= baseHeight) || (dy > 0 && abl.getBottom() > baseHeight))) {
            // Accumulates -dy, capped at 1500; the scale never drops below 1. For example, a drag
            // of 300 gives a scale of 1.2. With overScrollHeight 400, the integer half is 200, so
            // the new bottom is baseHeight + 40.
            dragDistance = Math.min(dragDistance += -dy, 1500);
            scaleFactor = Math.max(1.0f, 1.0f + (1.0f * dragDistance / 1500));
            ViewCompat.setScaleX(overScrollView, scaleFactor);
            ViewCompat.setScaleY(overScrollView, scaleFactor);
            int newHeight = baseHeight + (int) ((scaleFactor - 1.0f) * (overScrollHeight / 2));
            abl.setBottom(newHeight);
            currentBottom = newHeight;
            // Keeps the scrolling content at its top while the header stretches.
            target.setScrollY(0);
            // Middle sits directly above the new bottom, and head sits directly above middle.
            headView.setTop(newHeight - middleHeight - headHeight);
            headView.setBottom(newHeight - middleHeight);
            middleView.setTop(newHeight - middleHeight);
            middleView.setBottom(newHeight);
        } else {
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        }
    }

    public final void animateBack(final AppBarLayout abl) {
        // A call during a running animation is ignored, and nothing happens unless the bar is
        // stretched.
        if (isAnimating) {
            return;
        }
        if (dragDistance > 0) {
            isAnimating = true;
            if (isNestedScrolling) {
                // Animates the scale from its current value back to 1 over 200 ms.
                ValueAnimator animator = ValueAnimator.ofFloat(scaleFactor, 1.0f).setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(overScrollView, value);
                        ViewCompat.setScaleY(overScrollView, value);
                        // Bottom moves linearly by animated fraction. For example, currentBottom =
                        // baseHeight + 40 at fraction 0.5 gives baseHeight + 20.
                        abl.setBottom((int) (currentBottom - ((currentBottom - baseHeight) * animation.getAnimatedFraction())));
                        int newTop = (int) ((currentBottom - ((currentBottom - baseHeight) * animation.getAnimatedFraction())) - middleHeight);
                        middleView.setTop(newTop);
                        middleView.setBottom(newTop + middleHeight);
                        headView.setTop(newTop - headHeight);
                        headView.setBottom(newTop);
                        // 回调 overScrollListener 拉伸程度
                        if (overScrollListener != null) {
                            // For example, a scale of 1.15 gives 0.5, and a scale of 1.3 or more
                            // is capped at 1.
                            float progress = (value - 1f) / 0.3f;
                            overScrollListener.onOverScroll(Math.min(progress, 1.f), true);
                        }
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Stretch state clears only here, so onNestedPreScroll blocks new
                        // stretching until the animation ends.
                        isAnimating = false;
                        dragDistance = 0;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            } else {
                // The immediate restore leaves the same final layout as the end of the animation.
                ViewCompat.setScaleX(overScrollView, (float) 1);
                ViewCompat.setScaleY(overScrollView, (float) 1);
                abl.setBottom(baseHeight);
                middleView.setTop(baseHeight - middleHeight);
                middleView.setBottom(baseHeight);
                headView.setTop(baseHeight - middleHeight - headHeight);
                headView.setBottom(baseHeight - middleHeight);
                isAnimating = false;
                dragDistance = 0;
            }
        }
    }


    /**
     * Receives progress between 0 and 1; the call in animateBack passes true for isFromFinger.
     */
    public interface OverScrollListener {
        void onOverScroll(float progress, boolean isFromFinger);
    }
}
