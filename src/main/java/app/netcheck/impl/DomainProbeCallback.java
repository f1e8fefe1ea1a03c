/*
 * Turns probe results into DomainSwitcher actions. A success goes straight to onDomainOk. A
 * failure stops the switcher only if it is still running and the probe resolved to the IP the
 * switcher expects.
 */
package app.netcheck.impl;

import android.text.TextUtils;
import app.netcheck.HttpLog;
import app.netcheck.probe.DomainProbe;

public class DomainProbeCallback implements DomainProbe.ProbeCallback {

    public final DomainSwitcher switcher;

    public DomainProbeCallback(DomainSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onSuccess(DomainProbe probe) {
        HttpLog.logInfo("tanghttp--------主域名检测成功，不继续检测备用域名 " + switcher.primaryDomain);
        switcher.onDomainOk(probe);
    }

    @Override
    public void onFailure(DomainProbe probe, String msg) {
        // A null probe is dropped before logging, because its tag and resolved IP are read below.
        if (probe == null) {
            return;
        }

        HttpLog.logError("referee http--------主域名检测结束 " + switcher.primaryDomain + "["+probe.tag+"]");
        // TextUtils.equals treats two nulls as equal, so a probe without a resolved IP matches a
        // null expectedIp.
        if (switcher.running.get() && TextUtils.equals(probe.resolvedIp, switcher.expectedIp)) {
            switcher.finish();
        }
    }
}
