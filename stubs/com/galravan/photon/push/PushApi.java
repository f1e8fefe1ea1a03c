// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: its server API.
// The vendor's referee server cannot be reached here, so there is no referee data.
package com.galravan.photon.push;

public final class PushApi {
    private PushApi() {
    }

    /** The referee (push server and HTTP-DNS) JSON, or null when it could not be fetched. */
    public static String getRefereeInfo() {
        return null;
    }
}
