// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: sends again an ANR saved by an earlier
// run (its basic.json and trace), then removes the saved files.
package com.galravan.radar.lag.anr.arthacker;

import com.galravan.radar.core.log.LogHub;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.lag.anr.AnrMessage;

import java.io.File;

public class RetryAnrTask implements Runnable {
    private final File basic;
    public AnrMessage message;

    public RetryAnrTask(File basic) {
        this.basic = basic;
    }

    @Override
    public void run() {
        if (message != null && message.isValid()) {
            LogHub.getInstance().add(1, message);
        }
        File dir = basic.getParentFile();
        if (dir != null) {
            FileUtils.deleteRecursively(dir);
        }
    }
}
