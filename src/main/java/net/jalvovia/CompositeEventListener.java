package net.jalvovia;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import n.c0;
import n.e0;
import n.g0;
import n.i_2;
import n.m_2;
import n.t;
import n.v;

/**
 * Forwards each callback to every listener in list order, with the same arguments.
 */
public class CompositeEventListener extends t {
    /**
     * A plain ArrayList; adding a listener while a callback is iterating throws
     * ConcurrentModificationException.
     */
    public List<t> listeners = new ArrayList(1);

    public void a(i_2 call) {
        for(t listener : this.listeners) {
            listener.a(call);
        }

    }

    public void b(i_2 call, IOException ioe) {
        // An exception thrown by one listener stops delivery to the listeners after it.
        for(t listener : this.listeners) {
            listener.b(call, ioe);
        }

    }

    public void c(i_2 call) {
        for(t eventListener : this.listeners) {
            eventListener.c(call);
        }

    }

    public void d(i_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, c0 protocol) {
        // Address, proxy and protocol pass through unchanged, so every listener sees the same
        // values.
        for(t eventListener : this.listeners) {
            eventListener.d(call, inetSocketAddress, proxy, protocol);
        }

    }

    public void e(i_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, c0 protocol, IOException ioe) {
        for(t eventListener : this.listeners) {
            eventListener.e(call, inetSocketAddress, proxy, protocol, ioe);
        }

    }

    public void f(i_2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        for(t eventListener : this.listeners) {
            eventListener.f(call, inetSocketAddress, proxy);
        }

    }

    public void g(i_2 call, m_2 connection) {
        for(t eventListener : this.listeners) {
            eventListener.g(call, connection);
        }

    }

    public void h(i_2 call, m_2 connection) {
        for(t eventListener : this.listeners) {
            eventListener.h(call, connection);
        }

    }

    public void i(i_2 call, String domainName, List<InetAddress> inetAddressList) {
        for(t eventListener : this.listeners) {
            eventListener.i(call, domainName, inetAddressList);
        }

    }

    public void j(i_2 call, String domainName) {
        for(t eventListener : this.listeners) {
            eventListener.j(call, domainName);
        }

    }

    /**
     * The byte count passes through unchanged, so every listener receives the same value.
     */
    public void l(i_2 call, long byteCount) {
        for(t eventListener : this.listeners) {
            eventListener.l(call, byteCount);
        }

    }

    public void m(i_2 call) {
        for(t eventListener : this.listeners) {
            eventListener.m(call);
        }

    }

    public void n(i_2 call, e0 request) {
        for(t eventListener : this.listeners) {
            eventListener.n(call, request);
        }

    }

    public void o(i_2 call) {
        for(t eventListener : this.listeners) {
            eventListener.o(call);
        }

    }

    public void p(i_2 call, long byteCount) {
        for(t eventListener : this.listeners) {
            eventListener.p(call, byteCount);
        }

    }

    public void q(i_2 call) {
        for(t eventListener : this.listeners) {
            eventListener.q(call);
        }

    }

    public void r(i_2 call, g0 response) {
        for(t eventListener : this.listeners) {
            eventListener.r(call, response);
        }

    }

    public void s(i_2 call) {
        for(t eventListener : this.listeners) {
            eventListener.s(call);
        }

    }

    public void t(i_2 call, v handshake) {
        for(t eventListener : this.listeners) {
            eventListener.t(call, handshake);
        }

    }

    public void u(i_2 call) {
        for(t eventListener : this.listeners) {
            eventListener.u(call);
        }

    }
}
