// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: URL helpers.
package com.galravan.photon.push.util;

import java.util.regex.Pattern;

public final class HttpsUtil {
    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    private HttpsUtil() {
    }

    /** True when the host is a literal IPv4 or IPv6 address rather than a name. */
    public static boolean isIPHost(String host) {
        if (host == null) {
            return false;
        }
        return IPV4.matcher(host).matches() || (host.contains(":") && host.matches("^\\[?[0-9a-fA-F:.]+]?$"));
    }
}
