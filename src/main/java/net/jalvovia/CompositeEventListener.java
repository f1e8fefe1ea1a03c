/*
 * Passes each OkHttp EventListener callback to every listener in the public listeners list, in
 * list order, with the same arguments unchanged. HttpClient installs one instance on its
 * OkHttpClient and fills the list from its Builder. Every call made through that client therefore
 * reports its DNS, connect, TLS, header, body and end events here. With an empty list every
 * callback does nothing.
 */
package net.jalvovia;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CompositeEventListener extends EventListener {
    /**
     * The list is mutable and shared, so a listener added after the client is built also gets
     * later events. If a listener throws, the loop stops: later listeners miss that event and the
     * exception propagates out of this method.
     */
    public List<EventListener> listeners = new ArrayList(1);

    /**
     * Sent once a call has finished; each listener gets the same Call object it saw in callStart.
     */
    public void callEnd(Call call) {
        for(EventListener listener : this.listeners) {
            listener.callEnd(call);
        }

    }

    /**
     * Reported instead of callEnd when a call fails; the IOException is handed to each listener
     * without being wrapped.
     */
    public void callFailed(Call call, IOException ioe) {
        for(EventListener listener : this.listeners) {
            listener.callFailed(call, ioe);
        }

    }

    public void callStart(Call call) {
        for(EventListener eventListener : this.listeners) {
            eventListener.callStart(call);
        }

    }

    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        for(EventListener eventListener : this.listeners) {
            eventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
        }

    }

    /**
     * Reports a failure for one route. With retryOnConnectionFailure on, OkHttp may try another
     * route, so a listener can see several connectStart and connectFailed pairs for one call.
     */
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        for(EventListener eventListener : this.listeners) {
            eventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }

    }

    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        for(EventListener eventListener : this.listeners) {
            eventListener.connectStart(call, inetSocketAddress, proxy);
        }

    }

    /**
     * Each use of a connection reports connectionAcquired here and later connectionReleased below,
     * so listeners can pair the two by their Connection.
     */
    public void connectionAcquired(Call call, Connection connection) {
        for(EventListener eventListener : this.listeners) {
            eventListener.connectionAcquired(call, connection);
        }

    }

    public void connectionReleased(Call call, Connection connection) {
        for(EventListener eventListener : this.listeners) {
            eventListener.connectionReleased(call, connection);
        }

    }

    /**
     * inetAddressList is the lookup result for domainName, passed on as the same list object.
     */
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        for(EventListener eventListener : this.listeners) {
            eventListener.dnsEnd(call, domainName, inetAddressList);
        }

    }

    public void dnsStart(Call call, String domainName) {
        for(EventListener eventListener : this.listeners) {
            eventListener.dnsStart(call, domainName);
        }

    }

    /**
     * byteCount is the number of request body bytes just written.
     */
    public void requestBodyEnd(Call call, long byteCount) {
        for(EventListener eventListener : this.listeners) {
            eventListener.requestBodyEnd(call, byteCount);
        }

    }

    public void requestBodyStart(Call call) {
        for(EventListener eventListener : this.listeners) {
            eventListener.requestBodyStart(call);
        }

    }

    public void requestHeadersEnd(Call call, Request request) {
        for(EventListener eventListener : this.listeners) {
            eventListener.requestHeadersEnd(call, request);
        }

    }

    public void requestHeadersStart(Call call) {
        for(EventListener eventListener : this.listeners) {
            eventListener.requestHeadersStart(call);
        }

    }

    /**
     * byteCount is the number of response body bytes consumed.
     */
    public void responseBodyEnd(Call call, long byteCount) {
        for(EventListener eventListener : this.listeners) {
            eventListener.responseBodyEnd(call, byteCount);
        }

    }

    public void responseBodyStart(Call call) {
        for(EventListener eventListener : this.listeners) {
            eventListener.responseBodyStart(call);
        }

    }

    public void responseHeadersEnd(Call call, Response response) {
        for(EventListener eventListener : this.listeners) {
            eventListener.responseHeadersEnd(call, response);
        }

    }

    public void responseHeadersStart(Call call) {
        for(EventListener eventListener : this.listeners) {
            eventListener.responseHeadersStart(call);
        }

    }

    /**
     * Handshake holds the negotiated TLS details; this pair of events occurs only for TLS
     * connections.
     */
    public void secureConnectEnd(Call call, Handshake handshake) {
        for(EventListener eventListener : this.listeners) {
            eventListener.secureConnectEnd(call, handshake);
        }

    }

    public void secureConnectStart(Call call) {
        for(EventListener eventListener : this.listeners) {
            eventListener.secureConnectStart(call);
        }

    }
}
