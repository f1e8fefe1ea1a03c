/*
 * Abstract hooks that supply colours, drawables and flags for action bars, toolbars, the status
 * bar, search views and menu items. A subclass must implement the abstract methods. The other
 * methods have defaults: they do nothing, return false, return the drawable they were given
 * unchanged, or return R.color.black as the status bar colour resource.
 */
package com.lanredor.kaka;

import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

public abstract class AppTheme {

    /**
     * 初始化Actionbar
     * @param actionbar 可以设置自定义的style
     */
    public void initActionbarTheme(ActionBar actionbar) {}

    /**
     * 初始化Toolbar
     * @param toolbar 可以设置背景图
     */
    public void initToolbarTheme(Toolbar toolbar) {}

    /**
     * 返回按钮的图片
     */
    public abstract Drawable getHomeBackIcon();

    public abstract Drawable getTransparentHeaderBackground();

    /**
     * Defaults to false; a subclass returns true to opt in.
     */
    public boolean shouldApplyCustomAppTheme() {
        return false;
    }

    /**
     * 是否在actionbar里应用渐变效果
     */
    public abstract boolean shouldShowGradientActionBar();

    /**
     * 是否显示灰度渐变面漆
     */
    public abstract boolean shouldShowGradientStatusBar();

    /**
     * actionbar 是否灰度渐变
     */
    public abstract boolean shouldSwitchToGradientColoredStatusBar();

    public void applyCustomAppTheme() {

    }

    @ColorInt
    public abstract int getStatusBarColor();

    /**
     * Returns a colour resource id, while getStatusBarColor returns a resolved packed colour
     * value; the two can differ unless a subclass keeps them in step.
     */
    @ColorRes
    public int getStatusBarColorRes() {
        return R.color.black;
    }

    /**
     * Pass-through hook: the default hands back the drawable it receives, so a subclass can
     * replace or tint it.
     */
    public Drawable getOverflowIcon(Drawable drawable) {
        return drawable;
    }

    public abstract Drawable getActionBarBackground();

    /**
     * 该SearchView为toolbar自带搜索
     */
    public abstract void setSearchViewTheme(SearchView searchView);

    /**
     * A packed ARGB colour value, not a resource id.
     */
    @ColorInt
    public abstract int getTantanTitleTextColor();

    @ColorInt
    public abstract int getTantanSubtitleTextColor();

    /**
     * By default, a transparent status bar follows the action bar: true exactly when the action
     * bar is hidden.
     */
    public boolean shouldSetWebViewActTransparentStatusBar(boolean actionBarHidden) {
        return actionBarHidden;
    }

    /**
     * Same pass-through pattern as getOverflowIcon; the default returns the given icon.
     */
    public Drawable getShareIcon(Drawable icon) {
        return icon;
    }

    public Drawable getUploadLogIcon(Drawable drawable) {
        return drawable;
    }

    public void setActionMenuItemViewTheme(TextView menuItem) {
    }

    public void setNavigationBarTheme(Window window) {
    }
}
