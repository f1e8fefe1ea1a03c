/*
 * Runs input through a lookup filter and then a shrink filter. On each frame it uses time elapsed
 * since the first frame to zoom in and to switch lookup bitmaps. setTimeStamp must supply
 * currentTime before newTextureReady reads it. The timeline runs as follows. The shrink ratio
 * eases from 1 to about 0.926 over the first second. After 300 ms the first lookup is installed at
 * intensity 0 and fades to full by 1000 ms. The second lookup replaces it after 1100 ms, and the
 * third after 2000 ms.
 */
package app.filter.effect2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.filter.basic.LookupFilter;
import app.timing.TimestampAware;
import app.util2.Utils;

public class LookupBitmapFilter extends q.a.a.g.c_2 implements TimestampAware {

    public boolean started = false;
    public long startTime = -1;
    public long currentTime = -1;
    public LookupFilter lookupFilter;
    public ShrinkTextureFilter shrinkFilter;
    public Bitmap firstLookup;
    public Bitmap secondLookup;
    public Bitmap thirdLookup;
    public String firstLookupPath;
    public String secondLookupPath;
    public String thirdLookupPath;
    public boolean firstPending = true;

    public LookupBitmapFilter() {
        super();
        lookupFilter = new LookupFilter();
        shrinkFilter = new ShrinkTextureFilter();

        lookupFilter.addTarget(shrinkFilter);
        shrinkFilter.addTarget(this);
        this.registerInitialFilter(lookupFilter);
        this.registerTerminalFilter(shrinkFilter);
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        if (firstLookup != null ) {
            if (!firstLookup.isRecycled()) {
                firstLookup.recycle();
                firstLookup = null;
            }
        }
        if (secondLookup != null ) {
            if (!secondLookup.isRecycled()) {
                secondLookup.recycle();
                secondLookup = null;
            }
        }
        if (thirdLookup != null ) {
            if (!thirdLookup.isRecycled()) {
                thirdLookup.recycle();
                thirdLookup = null;
            }
        }
    }

    public final boolean isUsableName(String path) {
        // True only for a non-empty path that Utils.fileExists accepts.
        return !TextUtils.isEmpty(path) && Utils.fileExists(path);
    }

    @Override
    public void newTextureReady(int texture, q.a.a.i.a frame, boolean newData) {
        // Latches the start on the first frame. If no timestamp has arrived yet, currentTime is
        // still -1, so startTime stays -1 and latches again on the next frame.
        if (startTime == -1) {
            this.startTime = this.currentTime;
        }
        if (this.started) {
            long passedTime = this.currentTime - this.startTime;
            if (passedTime > 1000) {
                // This constant equals the ramp formula at 1000 ms: 1 / (1 × 0.08 + 1) = 1/1.08.
                // The zoom therefore holds without a jump. At 500 ms the ramp gives 1/1.04 ≈
                // 0.962.
                this.shrinkFilter.setShrinkRatio(0.9259259f);
            } else {
                this.shrinkFilter.setShrinkRatio(1f / ((passedTime / 1000f) * (2f / 25f) + 1f));
            }
            // firstPending ensures the first lookup bitmap is set only once, starting from zero
            // intensity.
            if (passedTime > 300 && firstPending && this.firstLookup != null) {
                this.lookupFilter.setLookupBitmap(this.firstLookup);
                this.lookupFilter.intensity = 0f;
                this.firstPending = false;
            }
            if (passedTime > 300 && passedTime <= 1000 && !firstPending) {
                // Linear fade over 300–1000 ms, so 650 ms gives 350/700 = 0.5.
                this.lookupFilter.intensity = (passedTime - 300) / 700f;
            }
            // These later steps reapply every frame. After 2000 ms both conditions hold, and the
            // third lookup wins because it is applied last.
            if (passedTime > 1100 && this.secondLookup != null) {
                this.lookupFilter.setLookupBitmap(this.secondLookup);
                this.lookupFilter.intensity = 1f;
            }
            if (passedTime > 2000 && this.thirdLookup != null) {
                this.lookupFilter.setLookupBitmap(this.thirdLookup);
                this.lookupFilter.intensity = 1f;
            }
        }
        super.newTextureReady(texture, frame, newData);
    }

    @Override
    public void setTimeStamp(long current) {
        this.currentTime = current;
    }
}
