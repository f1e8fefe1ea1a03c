// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: one page launch being timed.
package com.galravan.radar.pagespeed;

import android.os.SystemClock;

import java.util.List;

public class PageRecord {
    private String pageName;
    private int id;
    private long startTime;
    private long startUptime;
    private long endUptime;
    private String path;
    private List<String> stacks;

    public void start() {
        startUptime = SystemClock.uptimeMillis();
    }

    /** Marks the page drawn. */
    public void end() {
        if (endUptime == 0) {
            endUptime = SystemClock.uptimeMillis();
        }
    }

    public long getDuration() {
        return (endUptime == 0 ? SystemClock.uptimeMillis() : endUptime) - startUptime;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStacks(List<String> stacks) {
        this.stacks = stacks;
    }

    @Override
    public String toString() {
        return "PageRecord{" + pageName + ", " + getDuration() + " ms, path=" + path + "}";
    }
}
