// Stand-in for the vendor resource downloader SDK (com.talvetra.resdownloader), not on a registry: resolves through MDDNS when it claims the host, else the system resolver.
package com.talvetra.resdownloader.dns;

import com.talvetra.mmdns.MDDNSEntrance;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class MDNS implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (MDDNSEntrance.getInstance().useDNS(hostname)) {
            String ip = MDDNSEntrance.getInstance().getUsableHost(hostname, false);
            if (ip != null) {
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
