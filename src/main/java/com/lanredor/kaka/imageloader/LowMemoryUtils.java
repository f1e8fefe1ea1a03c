/*
 * Decides whether the device counts as low RAM and derives the smaller cache limits and
 * half-screen resize used in that case. The low-RAM verdict and the resize options are computed on
 * first use and cached in static fields for the life of the process. Cache sizes come from
 * getMaxCacheSize, which reads the app's memory class.
 */
package com.lanredor.kaka.imageloader;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;

public class LowMemoryUtils {

    private static final int MAX_CACHE_ENTRIES = 128;
    private static ResizeOptions resizeOptions;
    private static Boolean isLowRamDevice;

    /**
     * The bitmap cache gets the full getMaxCacheSize budget and 128 entries, with an eviction
     * queue of half that size and 64 entries. For example, a 48 MB memory class gives an 8 MB
     * cache and a 4 MB queue.
     */
    public static Supplier<MemoryCacheParams> getBitmapMemoryConfig(ActivityManager activityManager) {

        int maxCacheSize = getMaxCacheSize(activityManager);

        // The size is computed once per call to this method, and the supplier reuses it.
        return () -> new MemoryCacheParams(
                maxCacheSize,
                MAX_CACHE_ENTRIES,                       // Max entries in the cache
                maxCacheSize / 2,                         // Max size of the eviction queue
                64,                                        // Max entries in the eviction queue
                Integer.MAX_VALUE);                        // Max cache entry size
    }

    /**
     * The encoded cache gets half the budget and 64 entries. encodedMemoryParams then halves both
     * for the eviction queue, so 8 MB becomes a 4 MB cache with a 2 MB, 32-entry queue.
     */
    public static Supplier<MemoryCacheParams> getEncodedMemoryConfig(ActivityManager activityManager) {

        int maxCacheSize = getMaxCacheSize(activityManager);

        return () -> encodedMemoryParams(
                maxCacheSize / 2,
                64);

    }

    /**
     * Memory classes up to 32 MB get 4 MB, and up to 64 MB get 8 MB. Above that the budget is a
     * quarter, so a 192 MB class gives 48 MB.
     */
    private static int getMaxCacheSize(ActivityManager activityManager) {
        final int maxMemory =
                Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        if (maxMemory <= ByteConstants.MB * 32) {
            return 4 * ByteConstants.MB;
        } else if (maxMemory <= ByteConstants.MB * 64) {
            return 8 * ByteConstants.MB;
        } else {
            return maxMemory / 4;
        }
    }

    /**
     * Computed from the first context's display and then reused, so later calls keep the first
     * size even after a rotation.
     */
    public static ResizeOptions getSmallResizeOptions(Context context) {
        if (resizeOptions == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            resizeOptions = new ResizeOptions(metrics.widthPixels / 2, metrics.heightPixels / 2);
        }
        return resizeOptions;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memInfo);

        return memInfo.totalMem;
    }

    /**
     * Returns whether the current device should be considered a low RAM device or not.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isLowRamDevice(Context context) {
        // The verdict is cached: total RAM of at most 2048 MB, or a heap limit of at most 128 MB.
        if (isLowRamDevice == null) {
            long totalMem = getTotalMemory(context) / ByteConstants.MB;  // In MB
            long maxMem = Runtime.getRuntime().maxMemory() / ByteConstants.MB; // In MB
            isLowRamDevice = totalMem <= 2048 || maxMem <= 128;
        }
        // The SDK check is applied on every call, so devices above API 26 are never treated as low
        // RAM.
        return isLowRamDevice && Build.VERSION.SDK_INT <= 26;
    }

    /**
     * The eviction queue gets half the cache size and half the entry count.
     */
    private static MemoryCacheParams encodedMemoryParams(int maxSizeHard, int maxEntries) {
        return new MemoryCacheParams(
                maxSizeHard,
                maxEntries,       // Max entries in the cache
                maxSizeHard / 2,    // Max size of the eviction queue
                maxEntries / 2,     // Max entries in the eviction queue
                Integer.MAX_VALUE); // Max cache entry size
    }
}
