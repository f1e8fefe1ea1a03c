/*
 * Carries the monitor's settings, filled through the nested Builder: each Builder method sets one
 * field and returns the builder for chaining, and build() copies every builder field into a new
 * RadarConfig that Radar.with then reads. Fields remain public, and setUserId can change the user
 * id after construction, which Radar.setUserId relies on.
 */
package com.galravan.radar.core;

import android.content.Context;

/**
 * 配置数据
 */
public class RadarConfig {

    /**
     * Application context taken from the builder, not the context the caller passed.
     */
    public Context context;

    public String appId;

    public String channel;

    public long appVersionCode;

    public String appVersionName;

    public String userId;

    public boolean forceTurnOn;

    public boolean printDebugLog;

    public boolean analyzeLeakForeground;

    public boolean analyzeLagForeground;

    public boolean monitorFragment;

    public IPageNameProvider pageNameProvider;

    public boolean forceTurnOnANR;

    public boolean isBetaVersion;

    /**
     * Same array the builder held; Radar.with rejects the config when this is null, but an empty
     * array passes.
     */
    public Kit[] kits;

    public ILog logImpl;

    /**
     * Plain assignment: null or blank ids are kept as given here; only Radar.setUserId replaces
     * them with "unknown".
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isForceTurnOn() {
        return forceTurnOn;
    }

    public boolean isPrintDebugLog() {
        return printDebugLog;
    }

    public boolean isAnalyzeLeakForeground() {
        return analyzeLeakForeground;
    }

    public boolean isAnalyzeLagForeground() {
        return analyzeLagForeground;
    }

    public boolean isMonitorFragment() {
        return monitorFragment;
    }

    public Kit[] getKits() {
        return kits;
    }

    public IPageNameProvider getPageNameProvider() {
        return pageNameProvider;
    }

    public ILog getLogImpl() {
        return logImpl;
    }

    public boolean isBetaVersion() {
        return isBetaVersion;
    }

    public boolean isForceTurnOnANR() {
        return forceTurnOnANR;
    }

    /**
     * Private, so instances come only from Builder.build(); each builder value is copied once, so
     * later builder changes do not reach this config, except through the shared kits array and
     * objects such as the context and log implementation.
     */
    private RadarConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        // Goes through setUserId, the same path later changes take.
        setUserId(builder.userId);
        channel = builder.channel;
        appVersionCode = builder.appVersionCode;
        appVersionName = builder.appVersionName;
        kits = builder.kits;
        pageNameProvider = builder.pageNameProvider;
        logImpl = builder.logImpl;
        forceTurnOn = builder.forceTurnOn;
        printDebugLog = builder.printDebugLog;
        analyzeLeakForeground = builder.analyzeLeakForeground;
        analyzeLagForeground = builder.analyzeLagForeground;
        monitorFragment = builder.monitorFragment;
        forceTurnOnANR = builder.forceTurnOnANR;
        isBetaVersion = builder.isBetaVersion;
    }

    /**
     * Every option field is public and can also be set directly; unset booleans stay false except
     * monitorFragment, which starts true.
     */
    public static final class Builder {
        public Context context;

        public String appId;

        public String userId;

        public String channel;

        /**
         * Starts at -1 and stays so unless appVersionCode() is called.
         */
        public long appVersionCode = -1;

        public String appVersionName;

        public boolean forceTurnOn;
        public boolean printDebugLog;
        public boolean analyzeLeakForeground;
        public boolean analyzeLagForeground;

        public boolean monitorFragment = true;

        public IPageNameProvider pageNameProvider;

        public boolean forceTurnOnANR;

        public boolean isBetaVersion;

        public Kit[] kits;

        public ILog logImpl;


        /**
         * Stores getApplicationContext() rather than the given context, so the config does not
         * hold on to an Activity; a null context throws NullPointerException here.
         */
        public Builder(Context context, String appId) {
            this.context = context.getApplicationContext();
            this.appId = appId;
        }

        /**
         * 前台运行时是否允许生成卡顿leak，默认false
         */
        public Builder analyzeLagForeground(boolean analyzeLagForeground) {
            this.analyzeLagForeground = analyzeLagForeground;
            return this;
        }

        /**
         * 前台运行时是否允许生成内存泄漏leak，默认false
         */
        public Builder analyzeLeakForeground(boolean analyzeLeakForeground) {
            this.analyzeLeakForeground = analyzeLeakForeground;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder appVersionCode(long appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        /**
         * Varargs: kits() with no arguments stores an empty array, not null, while kits((Kit[])
         * null) stores null, which Radar.with treats as a config error.
         */
        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder pageNameProvider(IPageNameProvider pageNameProvider) {
            this.pageNameProvider = pageNameProvider;
            return this;
        }

        public Builder logImpl(ILog logImpl) {
            this.logImpl = logImpl;
            return this;
        }

        /**
         * 强制打开功能
         */
        public Builder forceTurnOn(boolean forceTurnOn) {
            this.forceTurnOn = forceTurnOn;
            return this;
        }

        /**
         * 是否捕捉anr，默认false
         */
        public Builder forceTurnOnANR(boolean forceTurnOnANR) {
            this.forceTurnOnANR = forceTurnOnANR;
            return this;
        }

        public Builder printDebugLog(boolean printDebugLog) {
            this.printDebugLog = printDebugLog;
            return this;
        }

        /**
         * 是否自动监听Fragment Page，默认开启
         */
        public Builder monitorFragment(boolean monitorFragment) {
            this.monitorFragment = monitorFragment;
            return this;
        }

        public Builder isBetaVersion(boolean isBetaVersion) {
            this.isBetaVersion = isBetaVersion;
            return this;
        }

        /**
         * Each call creates a new RadarConfig from the builder's current values; configs built
         * from one builder share the same kits array.
         */
        public RadarConfig build() {
            return new RadarConfig(this);
        }


    }
}
