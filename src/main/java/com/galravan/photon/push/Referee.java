/*
 * Keeps the push client's address book: an ordered list of IM gateway addresses and, per host
 * name, an ordered list of hosts and IPs, both refreshed from a lookup server and mirrored into
 * PushPreferenceUtils. A lazily created singleton starts a background download whenever the time
 * since the last update exceeds the stored interval; the constructor, getImAddress, lookUp and the
 * host-based success and failed calls all run that check. Callers read the head of a list and
 * report back through success or failed, which move the entry to the front or the back. Most
 * public methods synchronize on the instance, and the download thread takes the same lock while it
 * rewrites the lists.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.NetUtil;
import com.galravan.photon.push.util.ThreadUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Referee {
    public final static String REFEREE_HOST = "lookup.service.example";

    public final static String IM_HOST = "gateway.service.example";
    public final static String DEFAULT_IM_HOST = "gateway.service.example";
    public final static int DEFAULT_IM_PORT = 8081;
    public final static String API_HOST = "api.service.example";
    public final static String LOG_HOST = "log.service.example";

    /**
     * Default for refereeUpdateInterval when nothing is stored; checkDownloadReferee compares it
     * directly with a millisecond difference, while downloaded intervals are multiplied by 1000
     * before being stored.
     */
    public final static long REFEREE_UPDATE_INTERVAL = 24 * 60 * 60;

    /**
     * A stored value of 0 makes the elapsed time equal the current epoch time, so a fresh install
     * downloads on first use.
     */
    public volatile long lastUpdateTime = PushPreferenceUtils.getRefereeLastUpdateTime(0);
    public volatile long refereeUpdateInterval = PushPreferenceUtils.getRefereeUpdateInterval(REFEREE_UPDATE_INTERVAL); // unit:ms

    /**
     * Head is the address currently preferred; success moves an entry to the front, failed to the
     * back, and every change is written to preferences.
     */
    public final LinkedList<Address> imApList = new LinkedList<>();

    /**
     * Set on the caller's thread and cleared by the worker thread, so only one download runs at a
     * time.
     */
    public boolean isDownloading = false;

    public static volatile Referee instance;

    /**
     * Static, keyed by host name; downloaded lists start with the host name itself followed by its
     * IPs, so the name is tried first until failures rotate it to the back.
     */
    public final static Map<String, LinkedList<String>> ipMap = new ConcurrentHashMap<>();

    /**
     * Number of counted gateway failures tolerated before the list is dropped: the count of host
     * and port pairs after a download, or the size of the list restored from preferences.
     */
    public volatile int AP_MAX_FAILED_COUNT;

    /**
     * Failures counted since the last gateway success or list rebuild.
     */
    public volatile int apCurrFailedCount;

    /**
     * Double-checked locking; the volatile field lets other threads see the instance only once
     * fully constructed.
     */
    public static Referee getInstance() {
        if (instance == null) {
            synchronized (Referee.class) {
                if (instance == null) {
                    instance = new Referee();
                }
            }
        }
        return instance;
    }

    static {
        // Seeds the lookup host with one fixed IP so lookUp can answer before any download has
        // completed; a download that lists IPs for this host replaces it.
        LinkedList<String> prepareIps = new LinkedList<>();
        prepareIps.add("203.0.113.10");
        ipMap.put(REFEREE_HOST, prepareIps);
    }

    public Referee() {
        // Creating the singleton may therefore already start a download.
        checkDownloadReferee();
    }

    private synchronized void checkDownloadReferee() {
        // Math.abs makes a clock set backwards count as elapsed time too, so it also triggers a
        // download.
        long timeSinceLastUpdate = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        if (timeSinceLastUpdate > refereeUpdateInterval) {
            MDLog.d("MoPush-REFEREE", "[download referee] timeSinceLastUpdate(%d) > refereeUpdateInterval(%d)", timeSinceLastUpdate, refereeUpdateInterval);
            asyncDownloadRefereeInfo();
        }
    }

    // from referee server
    private void asyncDownloadRefereeInfo() {
        // Returns at once without waiting; callers keep using the current lists.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // The network request runs outside the instance lock, so other methods are not blocked
        // while it is in flight; only parsing holds the lock.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = PushApi.getRefereeInfo();
                    if (!TextUtils.isEmpty(data)) {
                        synchronized (Referee.this) {
                            if (!TextUtils.isEmpty(data)) {
                                // The timestamp is saved before parsing, so a response that later
                                // throws still postpones the next attempt by one interval.
                                lastUpdateTime = System.currentTimeMillis();
                                PushPreferenceUtils.saveRefereeLastUpdateTime(lastUpdateTime);
                                JSONObject json = new JSONObject(data);
                                PushPreferenceUtils.saveRefereeVersion(json.optInt("version", 0));
                                // Seconds are turned into milliseconds, e.g. 3600 becomes 3600000;
                                // a missing key gives -1000, which any later elapsed time exceeds,
                                // so each check starts another download.
                                refereeUpdateInterval = json.optLong("referee_update_interval", -1) * 1000;
                                PushPreferenceUtils.saveRefereeUpdateInterval(refereeUpdateInterval);
                                // getJSONObject throws when "idc" is absent; the catch below then
                                // keeps the existing lists, though the timestamp, version and
                                // interval are already saved.
                                JSONObject idc = json.getJSONObject("idc");
                                {
                                    // The lookup host's IPs are read from the top level of the
                                    // response, not from "idc".
                                    JSONArray ips = json.optJSONArray(REFEREE_HOST);
                                    if (ips != null) {
                                        LinkedList<String> ipList = new LinkedList<>();
                                        // The name goes first so it stays the first choice; the
                                        // IPs are fallbacks reached after failed moves earlier
                                        // entries to the back.
                                        ipList.addFirst(REFEREE_HOST);
                                        String ip;
                                        for (int i = 0; i < ips.length(); i++) {
                                            ip = ips.getString(i);
                                            if (!TextUtils.isEmpty(ip)) {
                                                MDLog.i("MoPush-REFEREE", "download ip : %s -> %s", REFEREE_HOST, ip);
                                                ipList.add(ip);
                                            }
                                        }
                                        ipMap.put(REFEREE_HOST, ipList);
                                        PushPreferenceUtils.saveHttpDnsIp(REFEREE_HOST, ipList);
                                    }
                                }

                                Iterator<String> iterator = idc.keys();
                                String key;
                                while (iterator.hasNext()) {
                                    key = iterator.next();
                                    // Each gateway host is combined with every port from
                                    // "paas-push-ap"; two hosts and ports [8080, 443] give four
                                    // addresses and a tolerance of four failures.
                                    if (IM_HOST.equals(key)) {
                                        JSONArray hosts = idc.getJSONArray(key);
                                        if (hosts != null) {
                                            // The list and both counters restart here; the
                                            // tolerance is counted up again as addresses are added
                                            // below.
                                            imApList.clear();
                                            AP_MAX_FAILED_COUNT = 0;
                                            apCurrFailedCount = 0;
                                        }
                                        JSONObject APMap = json.getJSONObject("paas-push-ap");
                                        int[] portList = null;
                                        // Without a "port" array portList stays null and no
                                        // address is added for any host, leaving the list empty.
                                        if (APMap != null) {
                                            if (APMap.has("port")) {
                                                JSONArray portArray = APMap.optJSONArray("port");
                                                portList = new int[portArray.length()];
                                                for (int i = 0; i < portArray.length(); ++i) {
                                                    portList[i] = portArray.optInt(i);
                                                }
                                            }
                                        }

                                        JSONObject host;
                                        for (int i = 0; i < hosts.length(); i++) {
                                            host = hosts.getJSONObject(i);
                                            if (host != null) {
                                                String hostStr = host.optString("host");
                                                if (portList != null && portList.length > 0) {
                                                    for (int port : portList) {
                                                        MDLog.i("MoPush-REFEREE", "download im address : %s:%d", hostStr, port);
                                                        imApList.add(new Address(hostStr, port));
                                                        AP_MAX_FAILED_COUNT++;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (API_HOST.equals(key) || LOG_HOST.equals(key)) {
                                        JSONArray hosts = idc.getJSONArray(key);
                                        if (hosts != null) {
                                            if (ipMap.containsKey(key)) {
                                                ipMap.remove(key);
                                            }

                                            LinkedList<String> ipList = new LinkedList<>();
                                            ipList.addFirst(key);
                                            JSONObject host;
                                            for (int i = 0; i < hosts.length(); i++) {
                                                host = hosts.getJSONObject(i);
                                                if (host != null) {
                                                    String ip = host.optString("host");
                                                    if (!TextUtils.isEmpty(ip)) {
                                                        MDLog.i("MoPush-REFEREE", "download ip : %s -> %s", key, ip);
                                                        ipList.add(ip);
                                                    }
                                                }
                                            }
                                            ipMap.put(key, ipList);
                                            PushPreferenceUtils.saveHttpDnsIp(key, ipList);
                                        }
                                    }
                                }
                            }
                            // Runs for every parsed response, so the stored list always mirrors
                            // the in-memory one, even when no gateway key was present.
                            PushPreferenceUtils.saveApList(imApList);
                        }
                    } else {
                        MDLog.d("MoPush-REFEREE", "referee request failed");
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace("MoPush-REFEREE", e);
                } finally {
                    // Cleared in finally so an empty response or a parse exception does not block
                    // later downloads.
                    isDownloading = false;
                }
            }
        });
    }

    /**
     * Puts the address at the head, moving it if present; at index 0 nothing moves but the list is
     * still saved.
     */
    public synchronized void setRedirectAddress(Address redirectAddress) {
        if (redirectAddress == null) {
            return;
        }
        MDLog.d("MoPush-REFEREE", "save ap : %s", redirectAddress.toString());
        int index = imApList.indexOf(redirectAddress);
        if (index > 0) {
            imApList.remove(index);
            imApList.addFirst(redirectAddress);
        } else if (index < 0) {
            imApList.addFirst(redirectAddress);
        }
        PushPreferenceUtils.saveApList(imApList);
    }

    @NonNull
    public synchronized Address getImAddress() {
        // Tries three sources in order: the in-memory list, the list stored in preferences, then a
        // default built from IM_HOST and DEFAULT_IM_PORT.
        checkDownloadReferee();
        if (imApList.size() > 0) {
            MDLog.i("MoPush-REFEREE", "[memory cache] get im address : %s in %s", imApList.peekFirst(), Arrays.toString(imApList.toArray()));
            return imApList.peekFirst();
        } else {
            List<Address> apList = PushPreferenceUtils.getApList();
            if (apList != null && apList.size() > 0) {
                imApList.addAll(apList);
                // A restored list gets one tolerated failure per entry and a fresh counter, as
                // after a download.
                AP_MAX_FAILED_COUNT = imApList.size();
                apCurrFailedCount = 0;
                MDLog.i("MoPush-REFEREE", "[local cache] get im address : %s in %s", imApList.peekFirst(), Arrays.toString(imApList.toArray()));
                return imApList.peekFirst();
            } else {
                // The default is not added to the list, so the next call looks at both caches
                // again.
                Address address = new Address(IM_HOST, DEFAULT_IM_PORT);
                MDLog.i("MoPush-REFEREE", "[default] get im address : %s", address);
                return address;
            }
        }
    }

    public synchronized void success(Address address) {
        if (address == null) {
            return;
        }
        // Any success clears the failure count, including one for the default host.
        apCurrFailedCount = 0;
        MDLog.d("MoPush-REFEREE", "im address success : %s", address.toString());
        // The default host is never put into the list, so it cannot displace downloaded addresses.
        if (TextUtils.equals(IM_HOST, address.host)) {
            return;
        }
        int index = imApList.indexOf(address);
        if (index > 0) {
            imApList.remove(index);
            imApList.addFirst(address);
        } else if (index < 0) {
            imApList.addFirst(address);
        }
        PushPreferenceUtils.saveApList(imApList);
    }

    /**
     * Moves the host or IP that worked to the front of oldHost's list; it expects ipMap to hold a
     * list for oldHost.
     */
    public synchronized void success(String oldHost, String host) {
        checkDownloadReferee();
        LinkedList<String> ips = ipMap.get(oldHost);
        int index = ips.indexOf(host);
        if (index > 0) {
            ips.remove(index);
            ips.addFirst(host);
        } else if (index < 0) {
            ips.addFirst(host);
        }
    }

    public synchronized void failed(Address address) {
        if (address == null) {
            return;
        }
        // Failures while offline say nothing about the address, so they are neither counted nor
        // reordered.
        if (!NetUtil.isNetworkAvailable()) {
            MDLog.d("MoPush-REFEREE", "im address failed : %s network unavailable", address.toString());
            return;
        }
        apCurrFailedCount++;
        MDLog.e("MoPush-REFEREE", "im address failed %d : %s", apCurrFailedCount, address.toString());
        // Example: with a tolerance of 4, the fourth counted failure drops the memory and stored
        // lists and runs the download check; until a download lands, getImAddress returns the
        // default address.
        if (apCurrFailedCount >= AP_MAX_FAILED_COUNT) {
            MDLog.d("MoPush-REFEREE", "[download referee] apCurrFailedCount(%d) > AP_MAX_FAILED_COUNT(%d)", apCurrFailedCount, AP_MAX_FAILED_COUNT);
            imApList.clear();
            PushPreferenceUtils.removeApList();
            checkDownloadReferee();
        } else {
            int index = imApList.indexOf(address);
            if (index < 0) {
                return;
            }
            // Rotates the failed address to the back unless it already is last: [A, B, C] with A
            // failing becomes [B, C, A].
            if (index != imApList.size() - 1) {
                imApList.remove(index);
                imApList.addLast(address);
            }
            PushPreferenceUtils.saveApList(imApList);
        }
    }

    /**
     * Rotates a failed host or IP of oldHost's list to the back; unlike gateway failures there is
     * no counter here.
     */
    public synchronized void failed(String oldHost, String host) {
        if (!NetUtil.isNetworkAvailable()) {
            return;
        }
        MDLog.e("MoPush-REFEREE", "im address failed : %s %s", oldHost, host);
        checkDownloadReferee();
        LinkedList<String> ips = ipMap.get(oldHost);
        int index = ips.indexOf(host);
        if (index < 0) {
            return;
        }
        if (index != ips.size() - 1) {
            ips.remove(index);
            ips.addLast(host);
        }
    }

    /**
     * Fills the map from preferences when the host is absent, then returns the head of its list,
     * or null when neither cache has one.
     */
    public synchronized String getUsableHost(String host) {
        if (!ipMap.containsKey(host)) {
            List<String> cacheIps = PushPreferenceUtils.getHttpDnsIp(host);
            // A null cache list leaves the host out of the map, so null is returned below.
            LinkedList<String> ips = new LinkedList<>();
            if (cacheIps != null) {
                ips.addAll(cacheIps);
                ipMap.put(host, ips);
            }
        }
        LinkedList<String> ips = ipMap.get(host);
        if (ips == null) {
            return null;
        }
        MDLog.i("MoPush-REFEREE", "get host: %s in %s", ips.peekFirst(), Arrays.toString(ips.toArray()));
        return ips.peekFirst();
    }

    /**
     * Reads the in-memory list first, falling back to preferences and copying a non-empty stored
     * list into the map.
     */
    public synchronized List<String> lookUp(String host) {
        checkDownloadReferee();
        List<String> ips = ipMap.get(host);
        if (ips == null || ips.size() <= 0) {
            ips = PushPreferenceUtils.getHttpDnsIp(host);
            if (ips == null || ips.size() <= 0) {
                MDLog.i("MoPush-REFEREE", "[local cache] lookup host : %s -> %s", host, "null");
            } else {
                ipMap.put(host, new LinkedList<>(ips));
                MDLog.i("MoPush-REFEREE", "[local cache] lookup host : %s -> %s", host, Arrays.toString(ips.toArray()));
            }
        } else {
            // This removes the name from the live list held in ipMap, so after one lookUp the name
            // no longer leads that list; the caller receives the same shared list, not a copy.
            if (ips.contains(host)) {
                ips.remove(host);
            }
            MDLog.i("MoPush-REFEREE", "[memory cache] lookup host : %s -> %s", host, Arrays.toString(ips.toArray()));
            return ips;
        }
        // Here the list comes from preferences and may be null or empty.
        return ips;
    }
}
