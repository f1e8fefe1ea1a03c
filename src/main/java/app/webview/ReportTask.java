/*
 * Runnable that refreshes the usage record for its bid through UsageManager, but only while the
 * checked view is still referenced. Any exception is printed and dropped.
 */
package app.webview;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import app.download.verify.UsageManager;

public final class ReportTask implements Runnable {
    public final String bid;
    public final String fileName;
    public final MKWebView.CheckInfo checkInfo;

    public ReportTask(final String bid, final String fileName, final MKWebView.CheckInfo checkInfo) {
        this.bid = bid;
        this.fileName = fileName;
        this.checkInfo = checkInfo;
    }

    @Override
    public void run() {
        try {
            // Returns early when the reference is missing or the view it held is gone.
            if (this.checkInfo.viewRef == null) return;
            if (checkInfo.viewRef.get() == null) return;
            final long time = System.currentTimeMillis();
            final UsageManager mng = UsageManager.getInstance();
            mng.getUsage(bid).refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
