/*
 * Sets up process-wide state when the application starts. onCreate publishes this instance into
 * several static holders, then starts SoLoader and Fresco, MMKV, and the URL path cache restored
 * from the stored widget entity. It then loads the preference stores, starts the SDKs and push
 * only after privacy consent, and finally keys SettingsStore and Rifle to the current user.
 * getUser, isLoggedIn and setUser share AppStores.userStore: getUser fills a missing session from
 * system settings and writes the result back through setUser.
 */
package com.lanredor.kaka;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.startup.AppInitializer;

import app.util.KakaUtils;
import app.session.PushManager;
import app.prefs.AppStores;
import app.prefs.ServerEnvStore;
import app.prefs.UserStore;
import app.settings.SettingsStore;
import lib.app.core.ui.cache.UrlCacheSnapshot;
import app.zoom.matrix.UrlProxy;
import lib.app.core.util.ActivityTracker;
import app.util3.AppHolder;
import app.util3.GsonUtils;
import lib.app.core.util.RuntimeFlags;
import app.util6.StringUtils;
import app.util.process.AppProcessUtils;
import app.badge.BadgeManager;
import app.toast.ToastShower;

import com.lanredor.kaka.business.persistance.entity.AppWidgetEntity;
import com.lanredor.kaka.network.ChannelUtils;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.soloader.SoLoader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.rifle.Rifle;
import com.tencent.mmkv.MMKV;
import com.lanredor.kaka.util.AppForegroundDetector;
import com.lanredor.kaka.util.RR;

import java.io.IOException;
import java.util.Map;

import net.danlew.android.joda.JodaTimeInitializer;

public class App extends Application {
	public static boolean isLowMemoryDevice;
	public static boolean flag;
	public static long    maxMemory;
	
	public ActivityTracker activityLifecycleCallbacks;
	public static App      instance;
	
	/**
	 * Returns the server environment store, not UserStore; onCreate uses it only to load that
	 * store's preferences.
	 */
	public ServerEnvStore getUserStore(){
		return AppStores.serverEnvStore;
	}
	
	/**
	 * Uses the stored user's uid, and falls back to the system "user_id" setting when there is no
	 * user or the uid is empty; the result is "" when both are empty.
	 */
	public String getUid2() {
		String uid = getUser() == null ? "" : getUser().getUid();
		if (StringUtils.isEmpty(uid)) {
			uid = SettingsStore.getSystemString("user_id", "");
		}
		return uid;
	}
	
	/**
	 * Returns the stored entity unchanged when it has a session, or when KakaUtils reports no
	 * login, so the result can be null. Otherwise it creates or fills the user from the system
	 * "session_id" and "user_id" settings and persists it, so later calls find the session in the
	 * store.
	 */
	public User getUser(){
		User user = AppStores.userStore.getEntity();
		if (user == null || StringUtils.isEmpty(user.getSession())) {
			if (!KakaUtils.isLoggedIn()) {
				return user;
			}
			if (user == null) {
				user = new User();
			}
			user.setSession(SettingsStore.getSystemString("session_id", ""));
			user.setUid(SettingsStore.getSystemString("user_id", ""));
			setUser(user);
		}
		return user;
	}
	
	/**
	 * True only when a user exists and both its uid and its session are non-empty; each getUser
	 * call here may rebuild and persist the user.
	 */
	public boolean isLoggedIn() {
		return (getUser() == null || TextUtils.isEmpty(getUser().getUid()) || TextUtils.isEmpty(getUser().getSession())) ? false : true;
	}
	
	public void setUser(User user){
		UserStore userStore = AppStores.userStore;
		userStore.cachedEntity = user;
		userStore.persistEntity();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// These static holders are filled before any other setup. Later code reads them, for
		// example WGlideModule, which resolves its cache directory through
		// AppProcessUtils.appContext.
		AppProcessUtils.appContext = this;
		ToastShower.appContext = this;
		instance = this;
		activityLifecycleCallbacks = new ActivityTracker();
		this.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
		AppForegroundDetector.register(this);
		
		RR.init(this);
		ChannelUtils.init(this);
		AppHolder.application = this;
		AppHolder.initialized = true;
		
		// beta and test builds
		String versionName = KakaUtils.getVersionName();
		// Only version names containing "beta" or "test" set the flag; other builds leave it at
		// its current value.
		if (versionName.contains("beta") || versionName.contains("test")) {
			AppProcessUtils.initialized = true;
		}
		
		maxMemory = Runtime.getRuntime().maxMemory();
		// The threshold is 73,400,320 bytes: a 64 MB heap (67,108,864) counts as low memory, while
		// a 128 MB heap does not.
		isLowMemoryDevice = maxMemory < 70 * 1024 * 1024;
		
		// Fresco initialization
		if (Fresco.hasBeenInitialized()) {
			// Only logs a warning; initialization continues even when Fresco is already set up.
			FLog.w(Fresco.class,
					"Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
		}
		try {
			// Runs before Fresco.initialize; a failure is rethrown unchecked, so application start
			// aborts.
			SoLoader.init(this, 0);
		} catch (IOException e) {
			throw new RuntimeException("Could not initialize SoLoader", e);
		}
		Context applicationContext = getApplicationContext();
		// Pipeline configuration is installed while holding the class lock of ImagePipelineFactory.
		// Fresco.initialize sets Fresco's own initialized flag and installs the drawee controller
		// supplier for SimpleDraweeView, which the inlined original wrote into private fields.
		synchronized (ImagePipelineFactory.class) {
			ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(applicationContext);
			Fresco.initialize(applicationContext, configBuilder.build());
		}
		MMKV.initialize(this);
		
		// restore the persisted cache entries
		UrlProxy urlProxy = UrlProxy.INSTANCE;
		// The cast assumes appWidgetStore holds an AppWidgetEntity. This line runs before
		// appWidgetStore.loadFromPrefs below, so it reads whatever entity the store yields at this
		// point.
		String urlCacheJson = ((AppWidgetEntity) AppStores.appWidgetStore.getEntity()).urlCacheJson;
		if (!TextUtils.isEmpty(urlCacheJson)) {
			// Each snapshot entry is copied into UrlProxy.pathCache; a null or empty JSON string
			// skips the restore entirely.
			for (Map.Entry entry : GsonUtils.fromJson(urlCacheJson, UrlCacheSnapshot.class).entries.entrySet()) {
				((LruCache) UrlProxy.pathCache).put(entry.getKey(), entry.getValue());
			}
		}
		RuntimeFlags.active = false;
		LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(true);
		
		// The stores must be loaded before the login check below, because isLoggedIn reads the
		// user store.
		AppStores.appConfigStore.loadFromPrefs();
		this.getUserStore().loadFromPrefs();
		AppStores.userStore.loadFromPrefs();
		AppStores.appWidgetStore.loadFromPrefs();
		
		// Without privacy consent, no SDKs and no push are started during this process start.
		if (KakaUtils.isPrivacyGranted()) {
			// 隐私相关 sdk >>>
			SDKInitHelper.Holder.instance.initSdks(instance, null);
			PushManager.getInstance().init2(this);
			// <<< 隐私相关 sdk
		}
		
		// A logged-in user keys SettingsStore and Rifle by uid; otherwise SettingsStore falls back
		// to the "system" key.
		if (isLoggedIn()) {
			SettingsStore.setUser(getUser().getUid());
			Rifle.setUserId(getUser().getUid());
		}
		else {
			SettingsStore.setUser("system");
		}
		
		AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer.class);
		BadgeManager.INSTANCE.init(this);
	}
}
