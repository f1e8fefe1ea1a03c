// Stand-in for the vendor network SDK (net.zalrorix), not on a registry: the client's DNS; it resolves
// through the tree's MomoDnsResolver (MDDNS when it claims the host, else the system).
package net.zalrorix;

import net.zalrorix.momo.MomoDnsResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class DnsResolver implements Dns {
    private final Dns delegate = new MomoDnsResolver();

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return delegate.lookup(hostname);
    }
}
