/*
 * Runnable that checks one DomainTest with DomainTest.isValid and reports through the probe's
 * callback. It reports a success, a "wrong data" failure, or an exception message.
 */
package app.netcheck.impl;

import app.netcheck.HttpLog;

public class DomainProbeTask implements Runnable {
    public final DomainTest probe;

    public DomainProbeTask(DomainTest probe) {
        this.probe = probe;
    }

    @Override
    public void run() {
        try {
            if (DomainTest.isValid(probe)) {
                if (probe.callback != null) {
                    probe.callback.onSuccess(probe);
                }
            } else if (probe.callback != null) {
                probe.callback.onFailure(probe, "wrong data");
            }
        } catch (Exception e) {
            // Exceptions thrown by onSuccess also land here, so that probe is then reported as
            // failed as well.
            e.printStackTrace();
            HttpLog.logError("tanghttp------检测失败 " + probe.domain + "[" + probe.tag + "] ,testUrl 是 " + probe.testUrl);
            // With no callback set, the outcome is only logged.
            if (probe.callback != null) {
                probe.callback.onFailure(probe, e.getMessage());
            }
        }
    }
}
