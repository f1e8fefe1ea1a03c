// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: keeps the push
// referee state in the SDK's shared preferences (after init; before it, nothing is kept).
package com.galravan.photon.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps referee times, version, HTTP-DNS IPs and the access-point list as strings in the
 * photon_push preferences, joining lists with commas and parsing them back; before
 * PhotonPushManager.init there is no context, so writes are dropped and reads give the default or
 * an empty list.
 */
public final class PushPreferenceUtils {
    private PushPreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        Context context = PhotonPushManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("photon_push", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    private static String get(String key) {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString(key, null);
    }

    private static long getLong(String key, long def) {
        String v = get(key);
        return v == null ? def : Long.parseLong(v);
    }

    public static long getRefereeLastUpdateTime(long def) {
        return getLong("referee_last_update", def);
    }

    public static void saveRefereeLastUpdateTime(long time) {
        put("referee_last_update", String.valueOf(time));
    }

    public static long getRefereeUpdateInterval(long def) {
        return getLong("referee_update_interval", def);
    }

    public static void saveRefereeUpdateInterval(long interval) {
        put("referee_update_interval", String.valueOf(interval));
    }

    public static void saveRefereeVersion(int version) {
        put("referee_version", String.valueOf(version));
    }

    public static void saveHttpDnsIp(String host, Collection<String> ips) {
        put("dns_" + host, TextUtils.join(",", ips));
    }

    public static List<String> getHttpDnsIp(String host) {
        String v = get("dns_" + host);
        List<String> ips = new ArrayList<>();
        if (!TextUtils.isEmpty(v)) {
            for (String ip : v.split(",")) {
                ips.add(ip);
            }
        }
        return ips;
    }

    public static void saveApList(Collection<Address> list) {
        List<String> items = new ArrayList<>();
        for (Address a : list) {
            items.add(a.toString());
        }
        put("ap_list", TextUtils.join(",", items));
    }

    public static List<Address> getApList() {
        String v = get("ap_list");
        List<Address> list = new ArrayList<>();
        if (!TextUtils.isEmpty(v)) {
            for (String item : v.split(",")) {
                int i = item.lastIndexOf(':');
                if (i > 0) {
                    list.add(new Address(item.substring(0, i), Integer.parseInt(item.substring(i + 1))));
                }
            }
        }
        return list;
    }

    public static void removeApList() {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().remove("ap_list").apply();
        }
    }
}
