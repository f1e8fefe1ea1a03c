/*
 * Keeps the monitor's setup in static state and runs its one-time start. with() checks the config,
 * stores it and, only when ActivityUtils reports the main process, calls init(). init() starts the
 * enabled kits and, if any kit is enabled, attaches the page-path listener and starts the
 * utilities. A config callback repeats the start later when no kit was enabled at first. The
 * accessors read the shared config field, so they need with() to have stored it.
 */
package com.galravan.radar.core;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PagePathManager;
import com.galravan.radar.core.util.ActivityUtils;
import com.galravan.radar.core.util.Log;
import com.galravan.radar.core.util.RadarUtils;
import com.galravan.radar.memory.leak.view.LeakDetailActivity;
import com.galravan.radar.memory.leak.view.LeakListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Radar {


    public static RadarConfig config;

    /**
     * 启动时间
     */
    public static long startTime;

    /**
     * Set only after init() finishes in the main process; putUserKeyValue and setUserId do nothing
     * while it is false.
     */
    public static volatile boolean initialized = false;

    static {
        new ArrayList<>();
    }

    public static JSONObject userData = new JSONObject();


    /**
     * Not a pure query: it reruns startKits(), which registers kit types and starts every enabled
     * kit again, then reports whether any kit is enabled.
     */
    public static boolean isEnabled() {
        return startKits();
    }

    public static void restartServices(){
        startServices();
    }

    public static void startServices(){
        Log.debug("config radar services");
        PagePathManager.getInstance().addListener(new RadarPagePathListener());

        RadarUtils.start();
    }

    public static  String getAppId(){
        return config.getAppId();
    }

    public static long getStartTime() {
        return startTime;
    }

    public static RadarConfig getConfig() {
        return config;
    }

    public static Context getContext(){
        return config.getContext();
    }

    /**
     * Returns a copy made by reparsing the JSON text, so callers cannot change the shared object;
     * a parse failure yields an empty object.
     */
    public static synchronized JSONObject getUserData() {
        try {
            return new JSONObject(userData.toString());
        } catch (JSONException ignored) {
            return new JSONObject();
        }
    }

    public static synchronized void putUserKeyValue(String key, String value) {
        if (!initialized) {
            Log.debug("putUserKeyValue error, crash collector do not initialized");
            return;
        }

        try {
            userData.put(key, value);
        } catch (JSONException e) {
            Log.error(e);
        }
    }

    public static synchronized void putUserKeyValue(String key, Number value) {
        if (!initialized) {
            Log.debug("putUserKeyValue error, crash collector do not initialized");
            return;
        }
        try {
            userData.put(key, value);
        } catch (JSONException e) {
            Log.error(e);
        }

    }

    public static void setUserId(String userId) {
        if (!initialized) {
            return;
        }

        // Null, empty or whitespace-only ids, e.g. "  ", are stored as "unknown".
        if (userId == null || TextUtils.isEmpty(userId.trim())) {
            userId = "unknown";
        }

        getConfig().setUserId(userId);
    }

    public static void with(RadarConfig radarConfig) {
        // Logging is configured before any check so the messages below already use the caller's
        // logger and debug flag.
        Log.logImpl = radarConfig == null ? null : radarConfig.getLogImpl();
        Log.setDebugEnabled(radarConfig != null && radarConfig.isPrintDebugLog());

        if (radarConfig == null || radarConfig.getKits() == null) {
            Log.info("Radar config error! please config kit");
            return;
        }

        if (initialized) {
            Log.info("Can not init Radar again");
            return;
        }

        Log.info("当前进程名字 " + ActivityUtils.getProcessName(radarConfig.getContext()));

        // The config is stored before the process check, so in other processes the getters work
        // but initialized stays false.
        config = radarConfig;

        if (!ActivityUtils.isMainProcess(radarConfig.getContext())) {
            Log.info("非主进程不能开启 Radar ");
            return;
        }

        long initStart = System.currentTimeMillis();
        Log.info("Radar init start");
        init();
        initialized = true;
        Log.info("Radar init finished time cost=" + (System.currentTimeMillis() - initStart));

    }

    /**
     * 初始化工作
     */
    public static void init() {
        startTime = System.currentTimeMillis();
        PagePathManager.getInstance();
        ActivityUtils.setComponentEnabled(config.getContext(), LeakListActivity.class, config.isAnalyzeLeakForeground() || config.isAnalyzeLagForeground());
        ActivityUtils.setComponentEnabled(config.getContext(), LeakDetailActivity.class, config.isAnalyzeLeakForeground() || config.isAnalyzeLagForeground());
        // One-element array so the anonymous callback can update the flag; once it is true the
        // callback never restarts services again.
        final boolean[] kitsStarted = {startKits()};
        ConfigManager.getInstance().addConfigCallback(new Runnable() {
            @Override
            public void run() {
                if (!kitsStarted[0] && isEnabled()) {
                    kitsStarted[0] = true;
                    restartServices();
                }
            }
        });

        if (!kitsStarted[0]) {
            return;
        }

        startServices();
    }


    public static boolean startKits() {
        Log.debug("start radar kits");
        Set<Integer> kitTypes = new HashSet<>();
        for (Kit kit : config.getKits()) {
            kitTypes.add(kit.getType());
        }

        // Types go through a set so a type used by two kits is registered once; registration
        // happens before the enabled checks.
        ConfigManager.getInstance().registerKitTypes(kitTypes.toArray(new Integer[0]));

        for (Kit kit : config.getKits()) {
            //判断当前kit是否已经被关闭
            if (!ConfigManager.getInstance().isKitEnabled(kit.getType())) {
                continue;
            }

            kit.start();
        }
        return ConfigManager.getInstance().getEnabledKitCount() != 0;
    }

}
