/*
 * Configures Glide for the app: memory cache, bitmap pool, disk cache location and size, executors
 * and default request options. It also swaps the network loader for one backed by a shared OkHttp
 * client. applyOptions reads AppProcessUtils.appContext rather than its context parameter, so
 * Glide must be built only after App.onCreate has set that field.
 */
package com.lanredor.kaka;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.progress.OkHttpStreamLoader;
import com.bumptech.glide.util.Preconditions;
import app.util.process.AppProcessUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class WGlideModule extends AppGlideModule {
	/**
	 * One client is shared by every image request, with an 8-second connect timeout and 10-second
	 * read and write timeouts.
	 */
	public static final OkHttpClient httpClient;
	
	static {
		final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		clientBuilder.connectTimeout(8, TimeUnit.SECONDS);
		clientBuilder.readTimeout(10, TimeUnit.SECONDS);
		clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
		httpClient = clientBuilder.build();
	}
	
	@Override
	public void applyOptions(
			@NonNull Context context, @NonNull GlideBuilder builder) {
		
		int memoryCacheSizeBytes = 1024 * 1024 * 20; // 20mb
		try {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// The memory class is in megabytes and divided by 10. A class of 192 gives 19, so the
			// cache is 19 MB; a class of 256 gives 25, which is above 20, so the 20 MB default is
			// kept. Any exception while querying it also keeps the default.
			int memoryClass = (int) (activityManager.getMemoryClass() / 10);
			if (memoryClass <= 20) {
				memoryCacheSizeBytes = 1024 * 1024 * memoryClass;
			}
		}
		catch(Exception e) {
		}
		
		File cacheDir = null;
		// Uses "photos" under the app's external files directory when external storage is mounted;
		// otherwise it uses the internal files directory.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(AppProcessUtils.appContext.getExternalFilesDir(null), "/photos");
		} else {
			cacheDir = new File(AppProcessUtils.appContext.getFilesDir(), "/photos");
		}
		
		builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
		// The bitmap pool is fixed at 10 MB (10,485,760 bytes), independent of the memory class.
		builder.setBitmapPool(new LruBitmapPool(1024 * 1024 * 10));
		File finalCacheDir = cacheDir;
		builder.setDiskCache(new DiskCache.Factory() {
			@Override
			@Nullable
			public DiskCache build() {
				// The disk cache is created lazily, when Glide first needs it, and is capped at
				// 300 MB (314,572,800 bytes).
				return DiskLruCacheWrapper.create(finalCacheDir, 1024 * 1024 * 300);
			}
		});
		
		// Disk cache work runs on two threads; uncaught errors are logged rather than rethrown.
		builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(2, "disk-cache", GlideExecutor.UncaughtThrowableStrategy.LOG));
		
		GlideExecutor.UncaughtThrowableStrategy threadFactory = GlideExecutor.UncaughtThrowableStrategy.LOG;
		
		// Source loading uses a fixed pool of three threads fed from a priority queue, so queued
		// requests run in priority order. (The release build had Glide's executor builder inlined
		// here; this is the public call it stands for.)
		builder.setSourceExecutor(GlideExecutor.newSourceExecutor(3, "source", threadFactory));
		
		// Defaults for every request: no hardware bitmaps, fit-center scaling, ARGB_8888 decoding,
		// and caching of only the original fetched data on disk.
		RequestOptions options = new RequestOptions()
				.disallowHardwareConfig()
				.fitCenter()
				.format(DecodeFormat.PREFER_ARGB_8888)
				.diskCacheStrategy(DiskCacheStrategy.DATA);
		GlideBuilder glideContext = builder.setDefaultRequestOptions(options);
		// Throws with the given message if the builder call returned null.
		Preconditions.checkNotNull(glideContext, "Argument must not be null");
		
		builder.setLogLevel(2 + 4);
	}
	
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		// Routes every GlideUrl fetch through httpClient, so image downloads get the timeouts set
		// in the static block.
		registry.replace(GlideUrl.class, InputStream.class, new OkHttpStreamLoader.Factory(httpClient));
	}
}
