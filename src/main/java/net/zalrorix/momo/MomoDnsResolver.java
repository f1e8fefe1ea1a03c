package net.zalrorix.momo;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmdns.MDDNSEntrance;

import net.zalrorix.momo.probe.ProbeManager;
import net.zalrorix.momo.probe.ProbeTask;
import okhttp3.Dns;
import thread.ThreadUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves a host through MDDNS when it claims the host, preferring IPv6 only after a probe has
 * succeeded; any other case falls back to Dns.SYSTEM.
 */
public class MomoDnsResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String s) throws UnknownHostException {
        if (MDDNSEntrance.getInstance().useDNS(s)) {
            String r = null;
            boolean useV6 = false;
            if(ProbeManager.enabled.get()) {
                if(ProbeManager.succeeded.get()) {
                    useV6 = true;
                }else {
                    long current = System.currentTimeMillis();
                    // Math.abs keeps a backwards clock jump from blocking re-probes forever; 15 *
                    // 60 * 1000 = 900000 ms.
                    long diff = Math.abs(current - ProbeManager.lastProbeTime);
                    // re-probe at most every 15 minutes, and only when no probe is running
                    if (diff >= 15 * 60 * 1000 && !ProbeManager.probing.get()) {
                        // Timestamp and probing flag are set before posting so later lookups skip
                        // launching a duplicate probe.
                        ProbeManager.lastProbeTime = System.currentTimeMillis();
                        ProbeManager.probing.set(true);
                        ThreadUtils.execute(2, new ProbeTask());
                    }
                }
            }

            if(useV6) {
                r = MDDNSEntrance.getInstance().getUsableHost(s, true);
            }else {
                r = MDDNSEntrance.getInstance().getUsableHost(s,false);

            }
            // A null host means MDDNS has no replacement, so resolution falls through to Dns.SYSTEM.
            if (r != null) {
                MDLog.e("MMDNS", "MomoDNSImp replace %s to %s", s, r);
                return Arrays.asList(InetAddress.getAllByName(r));
            }
        }

        return Dns.SYSTEM.lookup(s);
    }
}
