/*
 * Declares what a navigation pager adapter supplies for each position: an optional enter animator,
 * an optional exit animator and an optional list of icon views. It also offers four ready-made
 * animator factories, each exposed as a static method and as a Func1 constant, which
 * implementations can return. Every factory call builds a new 300 ms AnimatorSet for the given
 * view.
 */
package com.lanredor.kaka.widgets.v.navigationbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.kaka.util.MetricsUtil;

import java.util.List;

import rx.functions.Func1;

/**
 * NavigationBar 的自定义适配器
 */
public interface INavigationPagerAdapter {

    /**
     * 渐变动画
     */
    Func1<View, Animator> FADE_ENTER_ANIMATOR = INavigationPagerAdapter::fadeIn;

    /**
     * Fades alpha from 0 to 1. The AnimatorSet's duration is applied to its child, so the single
     * ObjectAnimator also runs for 300 ms.
     */
    static Animator fadeIn(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(target, "alpha", 0, 1);
        animatorSet.playTogether(showAnimator);
        animatorSet.setDuration(300);
        return animatorSet;
    }

    Func1<View, Animator> FADE_EXIT_ANIMATOR = INavigationPagerAdapter::fadeOut;

    static Animator fadeOut(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(target, "alpha", 1, 0);
        animatorSet.playTogether(showAnimator);
        animatorSet.setDuration(300);
        return animatorSet;
    }

    /**
     * 滑动出来的动画
     */
    Func1<View, Animator> SLIDE_ENTER_ANIMATOR = INavigationPagerAdapter::slideIn;

    static Animator slideIn(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(target, "alpha", 0, 1);
        // Starts one view width plus the MetricsUtil.dp(8f) margin to the right and ends at 0. For
        // example, a width of 200 and a margin of 16 give a start of 216. The width is read when
        // the animator is built, so a view that has not been laid out reports 0 and slides only by
        // the margin.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(target, "translationX", target.getWidth() + MetricsUtil.dp(8f), 0);
        // A tension of 1 makes the slide pass slightly beyond 0 before settling back.
        translationX.setInterpolator(new OvershootInterpolator(1));
        animatorSet.playTogether(showAnimator, translationX);
        animatorSet.setDuration(300);
        return animatorSet;
    }

    Func1<View, Animator> SLIDE_EXIT_ANIMATOR = INavigationPagerAdapter::slideOut;

    static Animator slideOut(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(target, "alpha", 1, 0);
        // Mirrors slideIn's offset, moving from 0 to the right, and uses no overshoot
        // interpolator.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(target, "translationX", 0, target.getWidth() + MetricsUtil.dp(8f));
        animatorSet.playTogether(showAnimator, translationX);
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Nullable
    Animator getEnterAnimator(int position, @NonNull View view);

    @Nullable
    Animator getExitAnimator(int position, @NonNull View view);

    @Nullable
    List<View> getIconViews(int position);
}
