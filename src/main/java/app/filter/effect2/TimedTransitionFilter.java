/*
 * Cross-fades from a first bitmap to a second bitmap that passes through a lookup filter, then
 * fades in the lookup effect. setInputBitmaps resets the clock. newTextureReady measures elapsed
 * time from the currentTime supplied by setTimeStamp. Mix opacity rises from 0 to 1 over 500 ms.
 * Lookup intensity stays 0 until 1000 ms and reaches 1 at 1500 ms.
 */
package app.filter.effect2;

import android.graphics.Bitmap;

import app.filter.basic.LookupFilter;
import app.timing.TimestampAware;

public class TimedTransitionFilter extends q.a.a.g.c_2 implements TimestampAware {
    public boolean started = false;
    public long startTime = -1;
    public long currentTime = -1;
    public float progress = 0f;
    public String cacheKey;
    public Bitmap overlayBitmap;
    public LookupFilter timingFilter;
    public BitmapSourceFilter firstInput;
    public BitmapSourceFilter secondInput;
    public OpacityFilter mixFilter;

    @Override
    public synchronized void destroy() {
        // The overlay bitmap is recycled before the group itself is torn down.
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        super.destroy();
    }

    public TimedTransitionFilter() {
        super();
        timingFilter = new LookupFilter();
        firstInput = new BitmapSourceFilter();
        secondInput = new BitmapSourceFilter();
        mixFilter = new OpacityFilter();
        this.mixFilter.intensity = 1f;
        firstInput.addTarget(mixFilter);
        secondInput.addTarget(timingFilter);
        timingFilter.addTarget(mixFilter);
        // Slot 0 takes the plain first bitmap and slot 1 takes the looked-up second bitmap.
        mixFilter.registerFilterLocation(firstInput, 0);
        mixFilter.registerFilterLocation(timingFilter, 1);
        mixFilter.addTarget(this);
        this.registerInitialFilter(firstInput);
        this.registerInitialFilter(secondInput);
        this.registerTerminalFilter(mixFilter);

    }

    public void setInputBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        if (this.firstInput != null && this.secondInput != null) {
            this.firstInput.setBitmap(bitmap1);
            this.secondInput.setBitmap(bitmap2);
        }
        synchronized (this) {
            // Clearing startTime makes the next frame latch the current timestamp, restarting the
            // timeline from zero opacity and intensity.
            this.startTime = -1;
            started = true;
            this.timingFilter.intensity = 0f;
            this.mixFilter.opacity = 0f;
        }
    }

    @Override
    public synchronized void newTextureReady(int texture, q.a.a.i.a frame, boolean newData) {
        // Holding the lock here and in setInputBitmaps keeps a restart from interleaving with a
        // frame's timeline update.
        if (startTime == -1) {
            this.startTime = this.currentTime;
        }
        if (this.started) {
            long passedTime = this.currentTime - this.startTime;
            float duration = 500f;
            if (passedTime < duration    ) {
                // For example, 250 ms gives 250/500 = 0.5.
                this.progress = passedTime / duration;
            } else {
                this.progress = 1f;
            }
            this.mixFilter.opacity = this.progress;
            if (passedTime < (duration * 2)) {
                this.timingFilter.intensity = 0f;
            } else if (passedTime < (duration * 3)) {
                // Ramps over 1000–1500 ms, so 1250 ms gives 250/500 = 0.5.
                this.timingFilter.intensity = (passedTime - (duration * 2)) / duration;
            } else {
                this.timingFilter.intensity = 1f;
            }
        }
        super.newTextureReady(texture, frame, newData);
    }

    @Override
    public void setTimeStamp(long current) {
        this.currentTime = current;
    }
}
