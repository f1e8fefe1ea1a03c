/*
 * Holds a single log entry: its text, its level string and a timestamp, kept in public fields that
 * are also readable through getters.
 */
package com.mm.rifle.log;

/**
 * 日志信息实体类
 */
public class LogInfo {
    public String log;
    public String level;
    public long time;

    public LogInfo(String log, String level, long time) {
        this.log = log;
        this.level = level;
        this.time = time;
    }

    public String getLevel() {
        return level;
    }

    public String getLog() {
        return log;
    }

    public long getTime() {
        return time;
    }
}
