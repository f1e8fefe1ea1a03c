/*
 * Samples this process's Java and native memory on its own HandlerThread every five seconds. Each
 * usage ratio is compared with a threshold loaded lazily from ConfigManager. While a ratio stays
 * above its threshold, one peak per kind is kept, replaced only by a sample from a deeper page
 * path. The peak is recorded and cleared when the ratio falls back or the app goes to the
 * background. Page-path callbacks set inBackground and backgroundSince, which scheduleCheck reads.
 * Peaks are read and cleared on the handler thread, which also runs checkMemory.
 */
package com.galravan.radar.memory.alert;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PagePathListener;
import com.galravan.radar.core.pagepath.PagePathManager;
import com.galravan.radar.core.util.ActivityUtils;
import com.galravan.radar.core.util.Log2;

public class MemoryAlertKit extends Kit {

    /**
     * The Java heap ceiling is read once at class load and serves as the divisor for the Java
     * ratio.
     */
    public static final long maxMemory = Runtime.getRuntime().maxMemory();
    /**
     * Cached on the first sampleMemory call and reused as the native divisor. Zero means it has
     * not been read yet.
     */
    public static long availMemory = 0;

    // 内存采集频率
    private static final long COLLECT_DURATION = 1000 * 5;

    // 后台超过3分钟将不再继续采样
    private static final long BACKGROUND_SURVIVE_DURATION = 1000 * 60 * 3;

    /**
     * -1 means not yet loaded, so the getters fetch from ConfigManager on first use. A stored
     * value below zero makes them fetch again on every call.
     */
    public double javaThreshold = -1;
    public double nativeThreshold = -1;

    public long backgroundSince = 0;

    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * Holds only this process's pid. It is built on the first sample and reused for
     * getProcessMemoryInfo.
     */
    public static int[] pids;

    public MemoryPeak javaPeak;
    public MemoryPeak nativePeak;

    public boolean inBackground = false;

    private static final int MSG_MEM_COLLECT_CHECK = 0x101;

    @Override
    public void innerStart() {
        try {
            handlerThread = new HandlerThread("radar-mem-alert-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_MEM_COLLECT_CHECK: {
                            // Each check posts the next one, forming a chain of checks
                            // COLLECT_DURATION apart that ends only when scheduleCheck declines to
                            // post.
                            checkMemory();
                            scheduleCheck();
                            break;
                        }
                        default:
                    }
                }
            };
        } catch (Throwable e) {
            e.printStackTrace();
        }

        PagePathManager.getInstance().addListener(new PagePathListener() {
            @Override
            public void onForeground() {
                Log2.log("MemAlert 进入前台开始统计内存");
                inBackground = false;
                // Clearing pending checks before scheduling keeps a foreground switch from
                // starting a second chain alongside one still running.
                handler.removeMessages(MSG_MEM_COLLECT_CHECK);
                scheduleCheck();
            }

            @Override
            public void onBackground() {
                Log2.log("MemAlert 进入后台");
                inBackground = true;

                backgroundSince = System.currentTimeMillis();
                // Posting the flush to the handler thread means it runs between checks. It can
                // never interleave with checkMemory changing the peak fields.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MemoryPeak javaPeak = MemoryAlertKit.this.javaPeak;
                        MemoryPeak nativePeak = MemoryAlertKit.this.nativePeak;

                        // The fields are cleared before writing, so the next over-threshold sample
                        // starts a fresh peak.
                        MemoryAlertKit.this.javaPeak = null;
                        MemoryAlertKit.this.nativePeak = null;

                        if (javaPeak != null) {
                            Log2.log("切后台导出Java峰值");
                            writeJavaLog(javaPeak);
                        }
                        if (nativePeak != null) {
                            Log2.log("切后台导出Native峰值");
                            writeNativeLog(nativePeak);
                        }
                    }
                });
            }
        });
    }

    public final double getJavaThreshold() {
        if (javaThreshold < 0) {
            javaThreshold = ConfigManager.getInstance().getJavaMemoryThreshold();
        }

        return javaThreshold;
    }

    public final double getNativeThreshold() {
        if (nativeThreshold < 0) {
            nativeThreshold = ConfigManager.getInstance().getNativeMemoryThreshold();
        }

        return nativeThreshold;
    }

    public final void scheduleCheck() {

        // 如果在后台超过三分钟，将不再继续获取内存
        if (inBackground && (System.currentTimeMillis() - backgroundSince) > BACKGROUND_SURVIVE_DURATION) {
            Log2.warn("进入后台超过3分钟，停止检测内存");
            return;
        }

        // The handler and thread are null if thread setup threw in innerStart, and then nothing is
        // scheduled.
        if (null != handler && null != handlerThread) {
            handler.sendEmptyMessageDelayed(MSG_MEM_COLLECT_CHECK, COLLECT_DURATION);
        }
    }

    public final void checkMemory() {
        MemorySample sample = sampleMemory();

        double javaThreshold = getJavaThreshold();
        double nativeThreshold = getNativeThreshold();

        // An alert needs a positive max, used strictly below max and a ratio above the threshold.
        // Example: 200 MiB used of 256 MiB gives 0.78, which alerts at a threshold of 0.75. Used
        // at or above max falls to the else branch and flushes any held peak.
        if (sample.getJavaMax() > 0 && sample.getJavaUsed() < sample.getJavaMax() && sample.getJavaUsed() * 1.0 / sample.getJavaMax() > javaThreshold) {
            // 触发Java的报警条件
            Log2.log(new StringBuilder("java 内存报警！！！").append(sample.getJavaUsed() / 1048576)
                    .append("  percent: ").append(sample.getJavaUsed() * 100 / sample.getJavaMax()).toString());

            // Sizes are stored in MiB (divided by 1048576). The Java peak gets the constant 1 and
            // the native peak gets 2.
            MemoryPeak peak = new MemoryPeak(PagePathManager.getInstance().getPageName(), sample.getJavaMax() / 1048576, sample.getJavaUsed() / 1048576,
                    1, PagePathManager.getInstance().getPagePathId());
            peak.setPagePathDepth(PagePathManager.getInstance().getPagePathDepth());

            if (null == javaPeak) {
                javaPeak = peak;
            } else {
                // During one alert episode the first peak stays unless a later sample has a
                // strictly greater page path depth. With equal depth the older peak is kept.
                if (peak.getPagePathDepth() > javaPeak.getPagePathDepth()) {
                    javaPeak = peak;
                }
            }
        } else {
            // The episode ends once the ratio is no longer above the threshold, and its peak is
            // written exactly once.
            if (null != javaPeak) {
                writeJavaLog(javaPeak);
                javaPeak = null;
                Log2.log("写入Java峰值数据");
            }
        }

        // Same rule as for Java, but the divisor is the device's available memory cached in
        // availMemory.
        if (sample.getNativeMax() > 0 && sample.getNativeUsed() < sample.getNativeMax() && sample.getNativeUsed() * 1.0 / sample.getNativeMax() > nativeThreshold) {
            Log2.log(new StringBuilder("native 内存报警！！！").append(sample.getNativeUsed() / 1048576)
                    .append("  percent: ").append(sample.getNativeUsed() * 100 / sample.getNativeMax()).toString());

            MemoryPeak peak = new MemoryPeak(PagePathManager.getInstance().getPageName(), sample.getNativeMax() / 1048576, sample.getNativeUsed() / 1048576,
                    2, PagePathManager.getInstance().getPagePathId());
            peak.setPagePathDepth(PagePathManager.getInstance().getPagePathDepth());

            if (null == nativePeak) {
                nativePeak = peak;
            } else {
                if (peak.getPagePathDepth() > nativePeak.getPagePathDepth()) {
                    nativePeak = peak;
                }
            }
        } else {
            if (null != nativePeak) {
                writeNativeLog(nativePeak);
                nativePeak = null;
                Log2.log("写入Native峰值数据");
            }
        }

    }

    public static MemorySample sampleMemory() {
        ActivityManager am = (ActivityManager) Radar.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        // Available memory comes from ActivityManager when possible. It falls back to
        // ActivityUtils if the service is missing or reports zero or less, and is cached after the
        // first read.
        if (availMemory == 0) {
            if (am != null) {
                am.getMemoryInfo(mi);
            }
            if (mi.availMem <= 0) {
                mi.availMem = ActivityUtils.getAvailMemory();
            }

            availMemory = mi.availMem;
        }

        Debug.MemoryInfo debugMemInfo = null;
        if (am != null) {
            if (null == pids)
                pids = new int[]{Process.myPid()};

            Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(pids);
            // A null or empty result leaves debugMemInfo null, so the Debug.getMemoryInfo fallback
            // below fills it.
            if (memInfos == null || memInfos.length == 0) {
                debugMemInfo = null;
            } else {
                debugMemInfo = memInfos[0];
            }
        }
        if (debugMemInfo == null) {
            debugMemInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(debugMemInfo);
        }

        // nativePss <= 0，则尝试把 nativeHeap 作为内存使用
        if (debugMemInfo.nativePss <= 0) {
            // PSS fields are in KB, so the allocated native heap size in bytes is divided by 1024.
            // Example: 52428800 bytes becomes 51200.
            debugMemInfo.nativePss = (int) (Debug.getNativeHeapAllocatedSize() / 1024);
        }

        // The PSS values in KB are multiplied by 1024 to bytes, matching maxMemory and availMem,
        // so the ratios compare like units.
        return new MemorySample().setJavaUsed(debugMemInfo.dalvikPss * 1024).setJavaMax(maxMemory)
                .setNativeUsed(debugMemInfo.nativePss * 1024).setNativeMax(availMemory);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void stop() {
        super.stop();
        try {
            if (null != handlerThread) {
                // Quitting the looper drops any pending check, which ends the sampling chain.
                handlerThread.quit();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Java and native peaks both go to recordLog. The peak's own type constant is what tells them
     * apart.
     */
    private void writeJavaLog(MemoryPeak peak) {
        recordLog(peak);
    }

    private void writeNativeLog(MemoryPeak peak) {
        recordLog(peak);
    }
}
