/*
 * Maps AppCompat's process-wide default night mode to a two-value enum, lets callers set or flip
 * it, and dims drawables while night mode is on. Every method reads or writes AppCompatDelegate's
 * default, so this class holds no state of its own.
 */
package com.lanredor.kaka.widgets.v;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * 夜间模式切换帮助类
 */
public class UIModeHelper {

	public enum UIMode {
		DAY, NIGHT
	}

	/**
	 * Black at alpha 0x32 (50 of 255); with SRC_ATOP it is drawn only over the drawable's own
	 * pixels.
	 */
	public static final int IMAGE_FOREGROUND_LAYER_COLOR = 0x32000000;

	public static final PorterDuff.Mode IMAGE_FOREGROUND_LAYER_COLOR_MODE = PorterDuff.Mode.SRC_ATOP;

	public static final ColorFilter IMAGE_FOREGROUND_LAYER_COLOR_FILTER = new PorterDuffColorFilter(
			IMAGE_FOREGROUND_LAYER_COLOR, IMAGE_FOREGROUND_LAYER_COLOR_MODE);


	/**
	 * 获取当前夜间模式值
	 *
	 * @return {@link UIMode}
	 */
	public static UIMode getNightMode() {
		int mode = AppCompatDelegate.getDefaultNightMode();
		// Any other mode, such as follow-system, reports DAY.
		return mode == AppCompatDelegate.MODE_NIGHT_YES ? UIMode.NIGHT : UIMode.DAY;
	}

	/**
	 * 当前是否为夜间模式
	 *
	 * @return <code>true</code> for night mode
	 */
	public static boolean isNightMode() {
		return getNightMode() == UIMode.NIGHT;
	}

	public static Drawable nightModeDrawable(Drawable drawable) {
		if (drawable == null)
			return null;
		// Mutating first keeps the filter off other drawables that share the same state.
		drawable = drawable.mutate();
		if (isNightMode()) {
			drawable.setColorFilter(IMAGE_FOREGROUND_LAYER_COLOR_FILTER);
		}
		return drawable;
	}

	public static void setNightMode(UIMode uiMode) {
		AppCompatDelegate.setDefaultNightMode(uiMode == UIMode.NIGHT
				? AppCompatDelegate.MODE_NIGHT_YES
				: AppCompatDelegate.MODE_NIGHT_NO);
	}

	public static void toggleNightMode() {
		UIMode mode = getNightMode();
		// Toggling from follow-system always switches to NIGHT.
		setNightMode(mode == UIMode.DAY ? UIMode.NIGHT : UIMode.DAY);
	}

}
