/*
 * Mutable record of one domain probe: the domain, a tag, the IP it resolved to, and the listener
 * for its result.
 */
package app.netcheck.probe;

public abstract class DomainProbe {
    public String domain;
    public String resolvedIp;
    public String tag;
    public ProbeCallback callback;

    public DomainProbe(String domain, String tag) {
        this.domain = domain;
        this.tag = tag;
    }

    /**
     * Receives a finished probe; onFailure also gets a reason message.
     */
    public interface ProbeCallback {
        void onSuccess(DomainProbe probe);

        void onFailure(DomainProbe probe, String msg);
    }
}
