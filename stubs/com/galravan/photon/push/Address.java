// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: a push server address.
package com.galravan.photon.push;

import java.util.Objects;

public class Address {
    public final String host;
    public final int port;

    public Address(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Address && ((Address) o).port == port && Objects.equals(((Address) o).host, host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
