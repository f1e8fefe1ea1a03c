/*
 * Shared singleton of timing accumulators for three named stages, plus a gesture counter and text
 * buffer. Each Timer2 adds a duration and increments its count under its own lock, so totalTime
 * divided by count gives the mean cost.
 */
package util.timing;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class TimingStats {

    public static class Holder {
        /**
         * Created on first access to Holder, through lazy class initialization.
         */
        public static TimingStats instance = new TimingStats();
    }

    private TimingStats() {
    }

    public class Timer2 {
        public final Object lock = new Object();
        public long startTime = -1;
        public long count = 0;
        public long totalTime = 0;

        public Timer2(String name) {
        }

        public void record(long time) {
            synchronized (lock) {
                // -1 means nothing has been recorded yet, so the start stamp is taken only on the
                // first record.
                if (startTime == -1) {
                    startTime = SystemClock.elapsedRealtime();
                }
                totalTime += time;
                count++;
            }
        }
    }

    public Timer2 expressTimer = new Timer2("expressDetect");
    public Timer2 gestureTimer = new Timer2("gestureDetect");
    public Timer2 imageSegTimer = new Timer2("imageSegCost");

    public class GestureInfo {
        public AtomicInteger counter = new AtomicInteger();
        public StringBuffer buffer = new StringBuffer();

        public GestureInfo(String name) {
            counter.set(0);
            buffer.setLength(0);
        }
    }

    public GestureInfo gestureInfo = new GestureInfo("gestureInfo");
}
