/*
 * Wraps ImmersionBar setup for a few recurring status bar layouts: each method starts a fresh
 * ImmersionBar.with(activity) chain, sets its options and applies them with init(). Every method
 * except destroy first skips a null or finishing activity, so such calls do nothing.
 */
package com.lanredor.kaka.util;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.from_genz.statusbar.ImmersionBar;

/**
 * 状态栏相关工具类
 */
public class ImmersionBarUtils {

    public static void init(Activity activity, boolean statusBarColorTransformEnable, @ColorRes int statusBarColor, boolean isLightMode) {
        if (activity != null && !activity.isFinishing()) {
            // The boolean flag drives fitsSystemWindows, not color transformation, which stays
            // off; the second dark-font argument is 0.5 in light mode and 1 otherwise.
            ImmersionBar.with(activity)
                    .statusBarColor(statusBarColor)
                    .fitsSystemWindows(statusBarColorTransformEnable)
                    .navigationBarEnable(false)
                    .statusBarColorTransformEnable(false)
                    .statusBarDarkFont(isLightMode, isLightMode ? 0.5f : 1f)
                    .init();
        }
    }

    /**
     * 状态栏颜色变化
     */
    public static void statusBarColor(Activity activity, @ColorRes int statusBarColor) {
        if (activity != null && !activity.isFinishing()) {
            ImmersionBar.with(activity)
                    .statusBarColor(statusBarColor)
                    .init();
        }
    }

    /**
     * 状态栏渐变色设置
     */
    public static void statusBarGradient(Activity activity, @IdRes int titleBarId) {
        if (activity != null && !activity.isFinishing()) {
            // Transparent bar with the view titleBarId passed to titleBar; unlike init, the
            // navigation bar is enabled.
            ImmersionBar.with(activity)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .navigationBarEnable(true)
                    .statusBarColorTransformEnable(true)
                    .statusBarDarkFont(false, 0f)
                    .titleBar(titleBarId)
                    .init();
        }
    }

    /**
     * 某个区域占用状态栏位置
     */
    public static void statusBarView(Activity activity, @IdRes int statusBarViewId) {
        if (activity != null && !activity.isFinishing()) {
            // Like the title-bar gradient but with fullScreen(true), and the view statusBarViewId
            // is passed to statusBarView.
            ImmersionBar.with(activity)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .fullScreen(true)
                    .navigationBarEnable(true)
                    .statusBarColorTransformEnable(true)
                    .statusBarDarkFont(false, 0f)
                    .statusBarView(statusBarViewId)
                    .init();
        }
    }

    /**
     * 适用于除头部又左右的区域
     */
    public static void statusBarGradient(Activity activity, boolean isLightMode) {
        if (activity != null && !activity.isFinishing()) {
            // Same transparent setup without a title bar or status bar view; only the dark-font
            // flag comes from the caller.
            ImmersionBar.with(activity)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .navigationBarEnable(true)
                    .statusBarColorTransformEnable(true)
                    .statusBarDarkFont(isLightMode, 0f)
                    .init();
        }
    }

    /**
     * 是否有虚拟按键区域
     *
     * @return true:有 false:没有
     */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // A null or finishing activity gives false whatever the device has.
            return ImmersionBar.with(activity).hasNavigationBar();
        } else {
            return false;
        }
    }

    /**
     * 释放资源
     */
    public static void destroy(Activity activity) {
        // Has no null or finishing check, so it also runs for a finishing activity.
        ImmersionBar.with(activity).destroy();
    }

}
