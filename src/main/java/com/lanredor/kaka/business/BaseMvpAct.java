/*
 * Base activity for screens that use data binding. onCreate inflates the layout named by
 * getLayoutId into binding and applies two status bar configurations in turn. onDestroy detaches
 * the StatusBarHelper observers and removes cached helpers matching its tag. Subclasses can also
 * show and hide a cancelable progress dialog and pad a view below the status bar.
 */
package com.lanredor.kaka.business;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.from_genz.CommonProgressBarDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import lib.app.core.ui.bar.status.StatusBarConfig;
import lib.app.core.ui.bar.status.StatusBarHelper;
import lib.app.core.ui.bar.status.StatusBarListener;

import java.util.Iterator;
import java.util.Map;

public abstract class BaseMvpAct <Binding extends ViewDataBinding> extends FragmentActivity {
	public Binding          binding;
	public CommonProgressBarDialog progressDialog;
	
	/**
	 * Each call builds and shows a new dialog and overwrites progressDialog, so hideProgressDialog
	 * can only reach the most recently shown one.
	 */
	public void showProgressDialog() {
		CommonProgressBarDialog.Builder builder = new CommonProgressBarDialog.Builder(this);
		builder.message = "";
		builder.cancelable = true;
		builder.backgroundResId = R.color.transparent;
		progressDialog = builder.create();
		progressDialog.show();
		VdsAgent.showDialog(progressDialog);
	}
	
	public void hideProgressDialog() {
		// Does nothing if no dialog was shown or it is already hidden; it also skips dismiss once
		// the activity is finishing or destroyed.
		if (progressDialog == null
				|| !progressDialog.isShowing()) {
			return;
		}
		if (!isDestroyed() && !isFinishing())
			progressDialog.dismiss();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = getLayoutId();
		// binding is assigned here, so subclasses can use it only after calling super.onCreate.
		binding = DataBindingUtil.setContentView(this, layoutId);
		
		// 状态栏护理 < --------
		if (!isFinishing()) {
			// immersive mode
			StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
			statusBarHelper.config.statusBarColor = ContextCompat.getColor(statusBarHelper.activity, R.color.transparent);
			statusBarHelper.setFitsSystemWindows(true);
			StatusBarConfig config = statusBarHelper.config;
			config.statusBarDarkFont = false;
			config.navigationBarDarkIcon = false;
			statusBarHelper.setDarkFont(false, 1);
			statusBarHelper.apply();
		}
		// < -------- 状态栏护理
		if (!isFinishing()) {
			// immersive mode
			StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
			statusBarHelper.config.statusBarColor = ContextCompat.getColor(statusBarHelper.activity, R.color.transparent);
			statusBarHelper.setFitsSystemWindows(false);
			StatusBarConfig config = statusBarHelper.config;
			config.statusBarDarkFont = true;
			config.navigationBarDarkIcon = true;
			statusBarHelper.setDarkFont(false, 0);
			statusBarHelper.apply();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// 状态栏护理 < --------
		StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
		Activity activity = statusBarHelper.activity;
		// Unregisters the navigation bar observer and the keyboard layout listener, and removes
		// the listener only if it is still registered. Both references are nulled, so running this
		// cleanup again skips them.
		if (activity != null) {
			if (statusBarHelper.navigationBarObserver != null) {
				activity.getContentResolver().unregisterContentObserver(statusBarHelper.navigationBarObserver);
				statusBarHelper.navigationBarObserver = null;
			}
			StatusBarListener listener = statusBarHelper.keyboardListener;
			if (listener != null) {
				if (listener.registered) {
					listener.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
					listener.registered = false;
				}
				statusBarHelper.keyboardListener = null;
			}
		}
		// drop the cached helpers whose key matches this helper's tag
		Iterator<Map.Entry<String, StatusBarHelper>> iterator = StatusBarHelper.instances.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, StatusBarHelper> entry = iterator.next();
			// An entry is kept only when its key neither contains nor equals the tag. With tag
			// "A", keys "A" and "A_x" are removed and "B" stays. Removal goes through the iterator
			// so the map is not changed mid-loop.
			if (!entry.getKey().contains(statusBarHelper.tag) && !entry.getKey().equals(statusBarHelper.tag)) {
				continue;
			}
			iterator.remove();
		}
		// < -------- 状态栏护理
	}
	
	public abstract int getLayoutId();
	
	public void applyStatusBarPadding(View view) {
		int statusBarHeight = KakaUtils.getStatusBarHeight(this);
		// Sets top padding to the status bar height and resets left, right and bottom padding to
		// 0, replacing any padding the view already had.
		view.setPadding(0, statusBarHeight, 0, 0);
	}
}
