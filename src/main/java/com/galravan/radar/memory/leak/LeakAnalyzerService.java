/*
 * Runs heap-dump analysis inside an Android service. A bound client calls analyzeLeak through the
 * binder, which hands the work to ThreadUtils.execute and blocks on a latch until the task stores
 * the serialized result. analyzeLeak checks the keys and the dump path, runs HeapAnalyzer over the
 * file for those keys, and serializes the results with ResultSerializer. The dump file is deleted
 * on both the success and the failure paths. Exceptions are not passed to the caller; each becomes
 * a single failed AnalysisResult that carries the stack trace.
 */
package com.galravan.radar.memory.leak;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.galravan.radar.core.IRadarService;
import com.galravan.radar.core.util.Log2;
import com.galravan.radar.core.util.ThreadUtils;
import com.galravan.radar.memory.leakcanary.HeapAnalyzer;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LeakAnalyzerService extends Service {

    public IBinder binder = new IRadarService.Stub() {
        @Override
        public String analyzeLeak(final List<String> keys, final String heapFilePath) {
            // A one-element array lets the anonymous Runnable hand its result back, because
            // captured locals must be effectively final.
            final String[] result = new String[1];
            final CountDownLatch latch = new CountDownLatch(1);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        result[0] = analyzeInService(LeakAnalyzerService.this, keys, heapFilePath);
                    } finally {
                        // Counting down in finally means an exception in the task cannot leave the
                        // binder caller waiting on the latch.
                        latch.countDown();
                    }
                }
            });
            try {
                // If this wait is interrupted, the error is only logged, and result[0] may still
                // be null when it is returned.
                latch.await();
            } catch (InterruptedException e) {
                Log2.error(e);
            }
            return result[0];
        }
    };

    /**
     * Static bridge that the anonymous Runnable uses to call the instance method on the service.
     */
    public static String analyzeInService(LeakAnalyzerService leakAnalyzerService, List<String> keys, String heapFilePath) {
        return leakAnalyzerService.analyzeLeak(keys, heapFilePath);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log2.info("LeakAnalyzerService onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        Log2.info("LeakAnalyzerService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    public final String analyzeLeak(List<String> keys, String heapFilePath) {
        try {
            if (keys == null || keys.size() == 0) {
                Log2.info("dumpHeap empty return");
                deleteHeapFile(heapFilePath);
                // This exception goes no further than the outer catch below, which turns it into a
                // serialized failure result.
                throw new IllegalArgumentException("keys isEmpty");
            }

            // An empty path returns early from deleteHeapFile, and a missing file is skipped by
            // its exists check.
            if (TextUtils.isEmpty(heapFilePath) || !new File(heapFilePath).exists()) {
                Log2.info("heap file not exit");
                deleteHeapFile(heapFilePath);
                throw new IllegalArgumentException("heapFilePath isEmpty");
            }

            Log2.info("start analyzer leak");

            long now = System.currentTimeMillis();
            try {
                HeapAnalyzer heapAnalyzer = new HeapAnalyzer();
                // The keys are passed to HeapAnalyzer as an array, in the same order as the list.
                AnalysisResult[] results = heapAnalyzer.analyze(new File(heapFilePath), keys.toArray(new String[0]));
                Log2.info("leak info: " + Arrays.toString(results));
                Log2.info("analyze heap use time: " + (System.currentTimeMillis() - now));
                deleteHeapFile(heapFilePath);
                return ResultSerializer.serialize(results);
            } catch (Throwable t) {
                Log2.error(t);
                deleteHeapFile(heapFilePath);
                // Has the same failure shape as the outer catch, but carries the stack trace of
                // the analysis error.
                return ResultSerializer.serialize(new AnalysisResult[]{new AnalysisResult(false, "", null, Log.getStackTraceString(t), -1, true, null)});
            }
        } catch (Throwable ex) {
            Log2.error(ex);
            return ResultSerializer.serialize(new AnalysisResult[]{new AnalysisResult(false, "", null, Log.getStackTraceString(ex), -1, true, null)});
        }
    }

    public final void deleteHeapFile(String heapFilePath) {
        if (TextUtils.isEmpty(heapFilePath)) {
            return;
        }

        File file = new File(heapFilePath);
        // Directories are left in place. The boolean from delete is not checked, so a file that
        // cannot be removed stays without any log entry.
        if (file.exists() && !file.isDirectory()) {
            try {
                file.delete();
            } catch (Throwable e) {
                Log2.error(e);
            }
        }
    }
}
