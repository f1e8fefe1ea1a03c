// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: builds ANR reports.
package com.galravan.radar.lag.anr;

import android.content.Context;
import android.os.Build;

import com.galravan.radar.lag.anr.arthacker.RetryAnrTask;

public final class AnrProcessor {
    private AnrProcessor() {
    }

    public static AnrMessage buildMessage(Context context, StackTraceProvider provider) {
        return new AnrMessage.Builder().setProvider(provider).setReady(true).build();
    }

    public static void attachMessage(RetryAnrTask task, AnrMessage message) {
        task.message = message;
    }

    /** Adds the device and process facts to the collector (and the message's, when given). */
    public static void fillInfo(AnrInfoCollector collector, AnrMessage message) {
        collector.put("model", Build.MODEL);
        collector.put("sdk", Build.VERSION.SDK_INT);
        collector.put("pid", android.os.Process.myPid());
        if (message != null) {
            collector.put("reason", message.reason);
        }
    }
}
