// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: reports slow page launches.
package com.galravan.radar.core.log;

import com.galravan.radar.pagespeed.PageRecord;

public class PageReporter {
    private static final PageReporter INSTANCE = new PageReporter();

    public static PageReporter getInstance() {
        return INSTANCE;
    }

    public void report(PageRecord record) {
        LogHub.getInstance().add(2, record);
    }
}
