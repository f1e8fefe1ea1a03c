/*
 * Singleton library loader for the DNS SDK that forwards each loadLibrary request to
 * Router.loadLibrary with the application context.
 */
package app.startup;

import com.talvetra.mmdns.MDDNSEntrance;

import app.core.nav.Router;
import app.util.process.AppProcessUtils;

public final class DnsLibraryLoader implements MDDNSEntrance.LibraryLoader {

    public static final DnsLibraryLoader INSTANCE = new DnsLibraryLoader();

    @Override
    public final void loadLibrary(String libName) {
        Router.loadLibrary(AppProcessUtils.appContext, libName);
    }

    private DnsLibraryLoader() {
    }
}
