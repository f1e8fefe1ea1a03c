// Stand-in for the vendor MDDNS SDK (com.talvetra.mmdns), HTTP-DNS with native parts, not on a registry.
// Its host list comes from the vendor's DNS servers, which cannot be reached here: it claims only the hosts
// a setting points at an address on this machine (setHost); every other lookup goes to the system resolver.
package com.talvetra.mmdns;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MDDNSEntrance {
    /** Loads the SDK's native library (the app passes its own loader). */
    public interface LibraryLoader {
        void loadLibrary(String libName);
    }

    private static final MDDNSEntrance INSTANCE = new MDDNSEntrance();

    /** Host to its replacement addresses (IPv4, IPv6), as the DNS servers would send them. */
    private final Map<String, String[]> hosts = new ConcurrentHashMap<>();

    public static MDDNSEntrance getInstance() {
        return INSTANCE;
    }

    /** The setting in place of the DNS servers' answer: claims the host and gives its addresses. */
    public void setHost(String host, String ipv4, String ipv6) {
        hosts.put(host, new String[]{ipv4, ipv6 == null ? ipv4 : ipv6});
    }

    public boolean useDNS(String host) {
        return host != null && hosts.containsKey(host);
    }

    public String getUsableHost(String host, boolean ipv6) {
        String[] ips = host == null ? null : hosts.get(host);
        return ips == null ? null : ips[ipv6 ? 1 : 0];
    }
}
