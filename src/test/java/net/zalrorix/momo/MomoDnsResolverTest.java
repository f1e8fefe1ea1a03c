package net.zalrorix.momo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.List;

import net.zalrorix.momo.probe.ProbeManager;

import org.junit.Test;

/**
 * A host the HTTP-DNS does not claim is resolved by the system resolver, and no IPv6 probe is
 * started for it.
 */
public class MomoDnsResolverTest {

	@Test
	public void anUnclaimedHostFallsBackToTheSystemResolver() throws Exception {
		// Probes are switched on so that probing staying false shows the lookup itself started
		// none; finally switches them off again for later tests.
		ProbeManager.enabled.set(true);
		try {
			List<InetAddress> addresses = new MomoDnsResolver().lookup("localhost");
			assertFalse(addresses.isEmpty());
			for (InetAddress address : addresses) {
				assertTrue(address.toString(), address.isLoopbackAddress());
			}
			assertFalse(ProbeManager.probing.get());
		} finally {
			ProbeManager.enabled.set(false);
		}
	}
}
