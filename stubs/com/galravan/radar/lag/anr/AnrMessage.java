// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: one ANR report.
package com.galravan.radar.lag.anr;

public class AnrMessage {
    public final String trace;
    public final boolean ready;
    public final String logDetail;
    public final String reason;

    private AnrMessage(Builder b) {
        String text = b.provider == null ? null : b.provider.provide();
        this.trace = text;
        this.ready = b.ready;
        this.logDetail = b.logDetail;
        this.reason = b.reasonIfUnknown;
    }

    /** A report is worth sending when it has a trace. */
    public boolean isValid() {
        return trace != null && !trace.isEmpty();
    }

    @Override
    public String toString() {
        return "AnrMessage{reason=" + reason + ", trace=" + (trace == null ? 0 : trace.length()) + " chars}";
    }

    public static class Builder {
        private StackTraceProvider provider;
        private boolean ready;
        private String logDetail;
        private String reasonIfUnknown;

        public Builder setProvider(StackTraceProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder setReady(boolean ready) {
            this.ready = ready;
            return this;
        }

        public Builder setLogDetail(String logDetail) {
            this.logDetail = logDetail;
            return this;
        }

        public Builder setReasonIfUnknown(String reasonIfUnknown) {
            this.reasonIfUnknown = reasonIfUnknown;
            return this;
        }

        public AnrMessage build() {
            return new AnrMessage(this);
        }
    }
}
