/*
 * Keeps, for each hostname, an ordered list of candidate addresses in ipMap, and the head of a
 * list is the address to use next. getUsableHost loads a host's list from preferences on first
 * use, success moves an address to the front and failed moves it to the back. Both success and
 * failed call checkConfig, which starts a background download of the dispatch config once the
 * update interval has passed. If the download returns nothing, the embedded default is used
 * instead. Parsing rebuilds the lists for REFEREE_HOST and API_HOST, each beginning with the
 * hostname itself, and saves them to preferences.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.CrashLog;
import com.mm.rifle.Global;
import com.mm.rifle.NetworkUtil;
import com.mm.rifle.RifleApi;
import com.mm.rifle.RifleSharePreference;
import com.mm.rifle.ThreadUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按域名维护可用地址列表
 * <p>
 * 请求成功的地址移到最前，失败的地址移到最后
 */
public class Referee {

    public static final String API_HOST = "report-api.example";
    public static final String API_URL = "https://" + API_HOST;

    public static final String REFEREE_HOST = "dispatch-config.example";
    public static final String REFEREE_CONFIG_URL = "https://" + REFEREE_HOST + "/config";
    /**
     * In seconds; fetchConfig multiplies the configured value by 1000 before storing it, because
     * checkConfig compares it with millisecond timestamps.
     */
    public static final long REFEREE_UPDATE_INTERVAL = 24L * 3600L; //s
    /**
     * Parsed in place of the remote response when that response is null or empty; "idc" maps the
     * API host to objects with a "host" field, while the referee host maps to plain address
     * strings.
     */
    public static final String DEFAULT_REFEREE_CONFIG =
            "{\n" +
                    "    \"idc\":{\n" +
                    "        \"report-api.example\":[\n" +
                    "            {\n" +
                    "                \"host\":\"203.0.113.10\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"dispatch-config.example\":[\n" +
                    "        \"203.0.113.11\"\n" +
                    "    ],\n" +
                    "    \"ec\":0,\n" +
                    "    \"em\":\"success\",\n" +
                    "    \"referee_update_interval\":86400,\n" +
                    "    \"version\":161,\n" +
                    "    \"idc_fails\":1,\n" +
                    "    \"referee_fails\":1\n" +
                    "}";
    /**
     * 解析结果集
     */
    public static final Map<String, LinkedList<String>> ipMap = new ConcurrentHashMap<>();
    /**
     * Keeps at most one config download in flight: fetchConfig claims it with getAndSet and the
     * worker releases it in its finally block.
     */
    public AtomicBoolean isDownloading = new AtomicBoolean(false);
    /**
     * Wall-clock milliseconds of the last config parse, restored from preferences so the interval
     * holds across restarts.
     */
    public long lastUpdateConfigTimeMillis;
    public long refereeUpdateInterval;

    private Referee() {
        lastUpdateConfigTimeMillis = RifleSharePreference.getRefereeLastUpdateConfigTimeMillis();
        refereeUpdateInterval = RifleSharePreference.getRefereeUpdateInterval(REFEREE_UPDATE_INTERVAL);
        checkConfig();
    }

    public static class Holder {
        /**
         * Built on the first get() call; the constructor may already start a config download.
         */
        public static Referee instance = new Referee();
    }

    public static Referee get() {
        return Holder.instance;
    }

    /**
     * The first lookup copies the host's saved list into the map, so later reordering changes only
     * the in-memory copy until a fetch saves new lists. The result is the head of the list, or
     * null if the list is empty; a head equal to the hostname tells the interceptor to keep the
     * original URL.
     */
    public synchronized String getUsableHost(String originHost) {
        if (!ipMap.containsKey(originHost)) {
            List<String> ips = RifleSharePreference.getHttpDnsIp(originHost);
            ipMap.put(originHost, new LinkedList<>(ips));
        }
        LinkedList<String> ipList = ipMap.get(originHost);
        if (ipList == null) {
            return null;
        }
        CrashLog.i("get host: %s in %s", ipList.peekFirst(), Arrays.toString(ipList.toArray()));
        return ipList.peekFirst();
    }

    public synchronized void failed(String host, String hostIp) {
        // While the device is offline a failure is ignored, so no address is demoted for a failure
        // that happened without any network.
        if (!NetworkUtil.isNetworkAvailable(Global.context)) {
            return;
        }
        CrashLog.e("address failed : %s %s", host, hostIp);
        checkConfig();
        LinkedList<String> ipList = ipMap.get(host);

        int index = ipList.indexOf(hostIp);

        // 地址不在列表中
        if (index < 0) {
            return;
        }

        // 正好是最后一个，没有更差的了
        if (index == ipList.size() - 1) {
            return;
        }

        // 移到最后
        ipList.remove(index);
        ipList.addLast(hostIp);
    }

    /**
     * Example: with [A, B, C], success of C gives [C, A, B], an unknown D is added in front as [D,
     * A, B, C], and success of A leaves the order unchanged.
     */
    public synchronized void success(String host, String hostIp) {
        checkConfig();
        LinkedList<String> ipList = ipMap.get(host);
        if (ipList == null) {
            return;
        }
        int index = ipList.indexOf(hostIp);
        if (index > 0) {
            ipList.remove(index);
            ipList.addFirst(hostIp);
        } else if (index < 0) {
            ipList.addFirst(hostIp);
        }
    }

    private void checkConfig() {
        // Elapsed milliseconds since the last parse are compared with the interval; with a zero
        // timestamp the first call always fetches.
        if (System.currentTimeMillis() - lastUpdateConfigTimeMillis > refereeUpdateInterval) {
            fetchConfig();
        }
    }

    private void fetchConfig() {
        // If a download is already running, this call returns without scheduling another one.
        if (isDownloading.getAndSet(true)) {
            return;
        }
        CrashLog.i("referee fetch config--->");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStr = RifleApi.getRefereeConfig();
                    if (TextUtils.isEmpty(jsonStr)) {
                        CrashLog.d("referee request failed, use default config");
                        jsonStr = DEFAULT_REFEREE_CONFIG;
                    }
                    // Uses the same monitor as the synchronized methods, so replacing lists never
                    // interleaves with reordering them.
                    synchronized (Referee.this) {
                        if (!TextUtils.isEmpty(jsonStr)) {
                            lastUpdateConfigTimeMillis = System.currentTimeMillis();
                            RifleSharePreference.saveRefereeLastUpdataConfigTimeMillis(lastUpdateConfigTimeMillis);
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            RifleSharePreference.saveRefereeVersion(jsonObject.optInt("version", 0));
                            refereeUpdateInterval = jsonObject.optLong("referee_update_interval", REFEREE_UPDATE_INTERVAL) * 1000L;
                            RifleSharePreference.saveRefereeUpdateInterval(refereeUpdateInterval);
                            // idc ip get
                            JSONObject idcJson = jsonObject.getJSONObject("idc");
                            JSONArray refereeArray = jsonObject.optJSONArray(REFEREE_HOST);
                            if (refereeArray != null) {
                                LinkedList<String> ips = new LinkedList<>();
                                // The hostname goes first so it stays a candidate; while it heads
                                // the list, requests keep their original URL.
                                ips.addFirst(REFEREE_HOST);
                                for (int i = 0; i < refereeArray.length(); i++) {
                                    String ip = refereeArray.getString(i);
                                    if (TextUtils.isEmpty(ip)) {
                                        continue;
                                    }
                                    CrashLog.i("download ip : %s -> %s", REFEREE_HOST, ip);
                                    ips.add(ip);
                                }
                                ipMap.put(REFEREE_HOST, ips);
                                RifleSharePreference.saveHttpDnsIp(REFEREE_HOST, ips);
                            }
                            JSONArray jsonArray = idcJson.optJSONArray(API_HOST);
                            if (jsonArray != null) {
                                ipMap.remove(API_HOST);
                                LinkedList<String> ips = new LinkedList<>();
                                ips.addFirst(API_HOST);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject ipJson = jsonArray.getJSONObject(i);
                                    if (ipJson == null) {
                                        continue;
                                    }
                                    String ip = ipJson.optString("host");
                                    if (TextUtils.isEmpty(ip)) {
                                        continue;
                                    }
                                    CrashLog.i("download ip : %s -> %s", API_HOST, ip);
                                    ips.add(ip);
                                }
                                ipMap.put(API_HOST, ips);
                                RifleSharePreference.saveHttpDnsIp(API_HOST, ips);
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashLog.printErrStackTrace(e);
                } finally {
                    // Runs even after parse errors, so a later checkConfig can start a new
                    // download.
                    isDownloading.set(false);
                }
            }
        });
    }
}
