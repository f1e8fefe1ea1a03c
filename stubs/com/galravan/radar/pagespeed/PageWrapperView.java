// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: wraps an activity's content and ends
// its launch timing at the first draw.
package com.galravan.radar.pagespeed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public class PageWrapperView extends FrameLayout {
    public interface PageTimeoutListener {
        void onPageTimeout(PageRecord pageRecord);
    }

    private PageTimeoutListener listener;
    private PageRecord pageRecord;

    public PageWrapperView(Context context) {
        super(context);
    }

    public void setListener(PageTimeoutListener listener) {
        this.listener = listener;
    }

    public void setPageRecord(PageRecord pageRecord) {
        this.pageRecord = pageRecord;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PageRecord record = pageRecord;
        if (record != null) {
            pageRecord = null;
            record.end();
            if (listener != null) {
                listener.onPageTimeout(record);
            }
        }
    }
}
