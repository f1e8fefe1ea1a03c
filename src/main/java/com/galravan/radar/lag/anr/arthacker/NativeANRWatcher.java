/*
 * Detects ANRs through a native library and turns each reported trace file into an ANR message.
 * When the native side calls onANR with a trace path, the trace is moved into its own subdirectory
 * of the ANR directory next to a basic.json snapshot of collected info. It is then parsed and
 * reported only if the message is valid. start() begins native monitoring at most once. It also
 * queues retry uploads on a background thread for archive directories left from earlier runs and
 * deletes anything else found there. The started flag keeps start and stop from calling the native
 * layer twice.
 */
package com.galravan.radar.lag.anr.arthacker;

import android.os.Build;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.log.LogCollector;
import com.galravan.radar.core.log.LogHub;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Log2;
import com.galravan.radar.core.util.StorageUtils;
import com.galravan.radar.core.util.ThreadUtils;
import com.galravan.radar.lag.anr.AnrInfoCollector;
import com.galravan.radar.lag.anr.AnrMessage;
import com.galravan.radar.lag.anr.AnrProcessor;
import com.galravan.radar.lag.anr.AnrWatcher;
import com.galravan.radar.lag.anr.StackTraceProvider;
import com.galravan.radar.lag.anr.fileobserver.FileStackTraceProvider;

import java.io.File;

import org.json.JSONObject;

/**
 * 从 native 层实现的 ANR 监控
 */
public class NativeANRWatcher extends AnrWatcher implements INativeANRCallback {

    static {
        // The library is loaded when the class initializes, so the native methods are linked
        // before the constructor calls nativeInit.
        System.loadLibrary("radar");
    }

    public boolean initialized;
    public boolean started;

    public NativeANRWatcher() {
        // The native result is kept for isInitialized, but the setup task is queued either way.
        initialized = nativeInit(Build.VERSION.SDK_INT);
        LogHub.getInstance().add(new AnrSetupTask());
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onANR(String anrFilePath) {
        Log2.log("NativeANRWatcher, anrFilePath: %s", anrFilePath);

        final String archivedFilePath = archiveAnrFile(anrFilePath);
        // When archiving returns null, the trace is parsed from the path the native side gave.
        final String tracePath = archivedFilePath != null ? archivedFilePath : anrFilePath;
        AnrMessage message = AnrProcessor.buildMessage(Radar.getContext(), newFileProvider(new File(tracePath)));
        if (message.isValid()) {
            report(message);
        } else {
            Log2.log("do not find ANR Message");
        }
    }

    @Override
    public void start() {
        if (started) {
            return;
        }

        final File dir = StorageUtils.getAnrDir();
        // Passing this as the callback is how the native side reaches onANR with files written
        // under this directory.
        nativeStart(dir.getAbsolutePath(), this);
        started = true;

        // 清理无效文件，并重新上报遗留的 ANR 文件
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // listFiles returns null when the directory is missing or unreadable, and then
                // there is nothing to clean or retry.
                File[] files = dir.listFiles();
                if (files == null) {
                    return;
                }

                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                        continue;
                    }

                    File[] children = file.listFiles();
                    // An archive made by archiveAnrFile holds exactly two entries, basic.json and
                    // the trace. Any other count marks the directory as leftover, and it is
                    // removed.
                    if (children == null || children.length != 2) {
                        FileUtils.deleteRecursively(file);
                        continue;
                    }

                    File trace = null, basic = null;
                    // Any child not named basic.json is taken as the trace. A directory with two
                    // trace-like files leaves basic null and is skipped without being deleted.
                    for (File child : children) {
                        if ("basic.json".equals(child.getName())) {
                            basic = child;
                        } else {
                            trace = child;
                        }
                    }

                    if (trace == null || basic == null) {
                        continue;
                    }

                    Log2.log("retry to upload anr file: %s", trace.getName());

                    // The retry message is built straight from the stored trace and marked ready.
                    // It uses fixed texts saying device limits blocked capture of the system log
                    // and of the ANR reason.
                    AnrMessage.Builder builder = new AnrMessage.Builder();
                    builder.setProvider(newFileProvider(trace))
                            .setReady(true)
                            .setLogDetail("设备限制，捕获系统日志异常\n")
                            .setReasonIfUnknown("设备限制，无法获取ANR原因");
                    AnrMessage message = builder.build();

                    // The message is attached to the task before the task is queued, so the task
                    // has it when LogHub runs it.
                    final RetryAnrTask task = new RetryAnrTask(basic);
                    AnrProcessor.attachMessage(task, message);
                    LogHub.getInstance().add(task);
                }
            }
        });
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        nativeStop();
    }

    public final StackTraceProvider newFileProvider(File file) {
        Log2.log("use native FileANRStackTraceProvider");
        return new FileStackTraceProvider(file);
    }

    public final String archiveAnrFile(String anrFilePath) {
        AnrInfoCollector collector = new AnrInfoCollector();
        AnrProcessor.fillInfo(collector, null);
        new LogCollector().collect(collector);
        final JSONObject basicInfo = collector.toJson();

        File dir = StorageUtils.getAnrDir();
        // The collector supplies the subdirectory name, giving each ANR its own folder under the
        // ANR directory.
        String dirName = collector.getDirName();
        File saveDirectory = new File(dir, dirName);
        // If the archive directory cannot be created, the raw trace is left in place and null is
        // returned.
        if (!saveDirectory.exists() && !saveDirectory.mkdirs()) {
            return null;
        }

        File basicFile = new File(saveDirectory, "basic.json");
        FileUtils.writeString(basicFile, basicInfo.toString(), false);

        File anrFile = new File(anrFilePath);
        File newFile = new File(saveDirectory, anrFile.getName());
        // Moving the trace beside basic.json produces the two-entry layout that start() looks for
        // when it retries.
        anrFile.renameTo(newFile);

        return newFile.getAbsolutePath();
    }

    public final native boolean nativeInit(int sdkInt);

    public final native void nativeStart(String anrDir, INativeANRCallback callback);

    public final native void nativeStop();

}
