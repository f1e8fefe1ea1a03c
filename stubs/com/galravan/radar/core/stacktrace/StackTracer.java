// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: takes the main thread's stack while
// a slow page is being watched.
package com.galravan.radar.core.stacktrace;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class StackTracer {
    private final boolean allThreads;
    private volatile boolean started;
    private volatile boolean running;

    public StackTracer(boolean allThreads) {
        this.allThreads = allThreads;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        running = false;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** The main thread's stack now (every thread's when asked for), one frame a line. */
    public List<String> collect() {
        List<String> lines = new ArrayList<>();
        if (!started) {
            return lines;
        }
        if (allThreads) {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                lines.add(e.getKey().getName());
                for (StackTraceElement element : e.getValue()) {
                    lines.add("  " + element);
                }
            }
        } else {
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                lines.add(element.toString());
            }
        }
        return lines;
    }
}
