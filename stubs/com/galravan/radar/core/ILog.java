// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: where its log lines go when the app passes a logger.
package com.galravan.radar.core;

public interface ILog {
    void log(int priority, String tag, String msg);
}
