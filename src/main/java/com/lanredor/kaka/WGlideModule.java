package com.lanredor.kaka;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.progress.OkHttpStreamLoader;
import lib.app.core.util.check.Preconditions;
import lib.base.text.concat.StringConcat;
import app.util.process.AppProcessUtils;

import f.c.a.c_2;
import f.c.a.d;
import f.c.a.p.w.c0.j_2;
import f.c.a.p.w.d0.e_2;
import f.c.a.p.w.d0.i_2;
import f.c.a.p.w.k_2;
import f.c.a.p.x.g_2;
import f.c.a.r.a;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import n.b0;

/**
 * Image-loading module that sets cache sizes, thread pools and decoding defaults, and routes
 * network loads through one shared HTTP client.
 */
public class WGlideModule extends a {
	public static final b0 httpClient;
	
	static {
		// The shared client gets timeouts of 8, 10 and 10 seconds.
		final b0.b_2 clientBuilder = new b0.b_2();
		clientBuilder.c(8, TimeUnit.SECONDS);
		clientBuilder.h(10, TimeUnit.SECONDS);
		clientBuilder.k(10, TimeUnit.SECONDS);
		httpClient = new b0(clientBuilder);
	}
	
	@Override
	public void a(
			@NonNull Context context, @NonNull d builder) {
		
		int memoryCacheSizeBytes = 1024 * 1024 * 20; // 20mb
		try {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// A memory class of 192 MB gives 19, which is at most 20, so the cache becomes 19 MB;
			// any failure keeps the 20 MB default.
			int memoryClass = (int) (activityManager.getMemoryClass() / 10);
			if (memoryClass <= 20) {
				memoryCacheSizeBytes = 1024 * 1024 * memoryClass;
			}
		}
		catch(Exception e) {
		}
		
		File cacheDir = null;
		// Photos are cached under external files when storage is mounted, otherwise under internal
		// files.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(AppProcessUtils.appContext.getExternalFilesDir(null), "/photos");
		} else {
			cacheDir = new File(AppProcessUtils.appContext.getFilesDir(), "/photos");
		}
		
		builder.f = new i_2(memoryCacheSizeBytes);
		// The memory cache takes the computed size, the bitmap pool 10 MB and the disk cache 300
		// MB.
		builder.d = new j_2(1024 * 1024 * 10);
		File finalCacheDir = cacheDir;
		builder.i = new f.c.a.p.w.d0.a.a_2() {
			@Override
			@Nullable
			public f.c.a.p.w.d0.a build() {
				return new e_2(finalCacheDir, 1024 * 1024 * 300);
			}
		};
		
		// Disk-cache work uses two threads.
		builder.h = f.c.a.p.w.e0.a.c(2, "disk-cache", f.c.a.p.w.e0.a.d.b);
		
		f.c.a.p.w.e0.a.d threadFactory = f.c.a.p.w.e0.a.d.b;
		f.c.a.p.w.e0.a.b_2 builderOption = new f.c.a.p.w.e0.a.b_2(null);
		f.c.a.p.w.e0.a.a();
		if (TextUtils.isEmpty("source")) {
			throw new IllegalArgumentException(StringConcat.concatTwo("Name must be non-null and non-empty, but given: ", "source"));
		}
		PriorityBlockingQueue queue = new PriorityBlockingQueue();
		ThreadFactory threadFactor = new f.c.a.p.w.e0.a.c_2(builderOption, "source", threadFactory, false);
		
		// Source loading uses a fixed pool of three threads fed from a priority queue, so queued
		// requests run in priority order.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, queue, threadFactor);
		
		builder.g = new f.c.a.p.w.e0.a(executor);
		
		// Default request options prefer ARGB_8888 decoding.
		f.c.a.t.i_2 options = new f.c.a.t.i_2()
				.f()
				.k()
				.l(f.c.a.p.b_2.PREFER_ARGB_8888)
				.g(k_2.c);
		f.c.a.e_2 glideContext = new f.c.a.e_2(builder, options);
		Preconditions.checkNotNull(glideContext, "Argument must not be null");
		builder.m = glideContext;
		
		builder.l = 2 + 4;
	}
	
	@Override
	public void b(Context context, c_2 glide, f.c.a.i_2 registry) {
		// Glide URL loads are replaced with the OkHttp loader that uses the shared client.
		registry.l(g_2.class, InputStream.class, new OkHttpStreamLoader.Factory(httpClient));
	}
}
