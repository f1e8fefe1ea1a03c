/*
 * Gathers device identifiers: storage path, network hardware address, telephony id, Android ID, a
 * media DRM property, serial number, display size and values from system files. buildDeviceJson
 * assembles them into the JSON string that DeviceIdProvider passes to native commands. Most
 * helpers catch their own exceptions and return a sentinel, a default or null, and getMacAddress
 * uses the EMPTY_VALUE and ERROR_VALUE sentinels to choose between its sources. buildDeviceJson
 * needs AppContext.appContext, AppContext.deviceKey and DeviceIdProvider.channelCode set first,
 * and it reads the stored id from the same store that DeviceIdProvider writes.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.util.ByteUtils;
import app.util.DeviceEnvironment;
import app.util.log.ExceptionReporter;
import com.obvavio.mmuid.android.Native;
import common.text.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * EMPTY_VALUE marks a missing value and ERROR_VALUE a failed read, which isInvalid tests;
     * UNKNOWN_SOURCE_VALUE and FRIENDLY_DEVICE_VALUE are the failure results of getSerialNumber
     * and getDrmId.
     */
    public static String EMPTY_VALUE = StringDecoder.decode(new byte[]{});
    public static String UNKNOWN_SOURCE_VALUE = StringDecoder.decode(new byte[]{});
    public static String ERROR_VALUE = StringDecoder.decode(new byte[]{});
    public static String FRIENDLY_DEVICE_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * param must be non-null; only the EMPTY_VALUE and ERROR_VALUE sentinels count as invalid.
     */
    public static boolean isInvalid(String param) {
        if (param.equals(EMPTY_VALUE)) {
            return true;
        }
        if (param.equals(ERROR_VALUE)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the trimmed first line of the file at a decoded path, or EMPTY_VALUE when the file
     * is absent. Any exception gives ERROR_VALUE; this includes an empty file, where readLine
     * gives null and trim throws.
     */
    public static String readMacFromFile() {
        String response = StringDecoder.decode(new byte[]{});
        try {
            File file = new File(response);

            if (file.exists()) {
                FileInputStream fs = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fs));
                return reader.readLine().trim();
            } else {
                return EMPTY_VALUE;
            }
        } catch (Exception e) {
            return ERROR_VALUE;
        }
    }

    public static String getAndroidId(Context cxt) {
        return Settings.Secure.getString(
                cxt.getContentResolver(),
                StringDecoder.decode(new byte[]{})
        );
    }

    /**
     * Returns the hex of a byte-array property read from a MediaDrm built on a fixed scheme UUID.
     * An absent property gives an empty string, and any exception gives FRIENDLY_DEVICE_VALUE.
     */
    public static String getDrmId() {
        StringBuilder sbResult = new StringBuilder();
        try {
            UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm mediaDrm = new MediaDrm(uuid);
            byte[] btIdentifierArrys = mediaDrm.getPropertyByteArray(StringDecoder.decode(new byte[]{}));

            if (null != btIdentifierArrys) {
                sbResult.append(ByteUtils.toHex(btIdentifierArrys));
            }

            mediaDrm.release();
        } catch (Exception e) {
            sbResult.append(FRIENDLY_DEVICE_VALUE);
        }

        return sbResult.toString();
    }

    /**
     * Returns null on Android 10 (Q) and above, when DeviceEnvironment.phonePermissionGranted is
     * false, or when the lookup throws.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId2(Context cxt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return null;

        String imei = null;

        try {
            if (DeviceEnvironment.phonePermissionGranted) {
                TelephonyManager tm = (TelephonyManager)
                        cxt.getSystemService(StringDecoder.decode(new byte[]{}));
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return imei;
    }

    public static String getMacAddress(Context cxt) {
        String staticMac = EMPTY_VALUE;

        try {
            // First source: the hardware address of the interface whose name equals a decoded
            // constant, with each byte written through a decoded format. staticMac stays
            // EMPTY_VALUE when no interface matches.
            Enumeration en = NetworkInterface.getNetworkInterfaces();

            while (en.hasMoreElements()) {
                NetworkInterface iface = (NetworkInterface) en.nextElement();
                byte[] addr = iface.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    buf.append(String.format(StringDecoder.decode(new byte[]{}), b));
                }
                // Removes the last character of the joined bytes.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                if (iface.getName().equals(StringDecoder.decode(new byte[]{}))) {
                    staticMac = buf.toString();
                    break;
                }
            }

            // Two decoded address values are also mapped to EMPTY_VALUE.
            if (staticMac.equals(StringDecoder.decode(new byte[]{}))) {
                staticMac = EMPTY_VALUE;
            } else if (staticMac.equals(StringDecoder.decode(new byte[]{}))) {
                staticMac = EMPTY_VALUE;
            }
        } catch (Exception e) {
            staticMac = ERROR_VALUE;
        }

        String PHONE_IP = StringDecoder.decode(new byte[]{});
        // After these loops, inetAddress is the first non-loopback address whose text lacks a
        // decoded substring, or null, because it is reset whenever a candidate is rejected.
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> en1 = NetworkInterface.getNetworkInterfaces();
            while (en1.hasMoreElements()) {
                NetworkInterface ni = en1.nextElement();
                Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        PHONE_IP = inetAddress.getHostAddress();
                        if (PHONE_IP.indexOf(StringDecoder.decode(new byte[]{})) == -1)
                            break;
                    }
                    inetAddress = null;
                }
                if (inetAddress != null)
                    break;
            }
        } catch (Exception e) {
            // a missing address makes the lookup below fail with ERROR_VALUE
        }

        String ip = "";
        try {
            // Each byte becomes two lowercase hex digits; the digits are colon-joined, then
            // upper-cased. tmp counts separators, so a one-byte or empty address gives
            // EMPTY_VALUE. Example: bytes 0x0a and 0xff give "0a:ff", then "0A:FF".
            NetworkInterface ne = NetworkInterface.getByInetAddress(inetAddress);
            byte[] mac = ne.getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            String str = "";
            int tmp = 0;
            for (int i = 0; i < mac.length; i++) {
                if (0 != i) {
                    sb.append(':');
                    tmp++;
                }

                str = Integer.toHexString(mac[i] & 0xFF);
                if (str.length() == 1) {
                    str = '0' + str;
                }

                sb.append(str);
            }

            String url = String.valueOf(sb.subSequence(0, sb.length()));
            if (0 != tmp) {
                ip = url.toUpperCase();
            } else {
                ip = EMPTY_VALUE;
            }
        } catch (Exception e) {
            ip = ERROR_VALUE;
        }

        // When both sources are EMPTY_VALUE, the file result is returned as is, even ERROR_VALUE.
        // When both are ERROR_VALUE, a file failure becomes EMPTY_VALUE. Otherwise ip is returned
        // unless it alone is invalid. Example: a valid staticMac with ip ERROR_VALUE returns
        // staticMac; staticMac EMPTY_VALUE with ip ERROR_VALUE returns ERROR_VALUE.
        if (staticMac.equals(EMPTY_VALUE) && ip.equals(EMPTY_VALUE)) {
            String sub = readMacFromFile();
            if (sub.equals(EMPTY_VALUE)) {
                staticMac = EMPTY_VALUE;
            } else {
                staticMac = sub;
            }

            return staticMac;
        } else if (staticMac.equals(ERROR_VALUE) && ip.equals(ERROR_VALUE)) {
            String sub = readMacFromFile();
            if (sub.equals(ERROR_VALUE)) {
                staticMac = EMPTY_VALUE;
            } else {
                staticMac = sub;
            }

            return staticMac;
        } else if (isInvalid(staticMac) || isInvalid(ip) || staticMac.equals(ip)) {
            if (!isInvalid(staticMac) && isInvalid(ip)) {
                return staticMac;
            } else {
                return ip;
            }
        }

        return ip;
    }

    /**
     * In the first stage, the storage path, address and DeviceEnvironment.getInfo(cxt, 1) go
     * through native command 103, and an ordered summary is collected. The second stage writes
     * every key of the returned object.
     */
    public static String buildDeviceJson(Context cxt, String key) {
        JSONObject device = new JSONObject();
        StringBuilder mac = new StringBuilder();
        // LinkedHashMap keeps insertion order, so the summary text is stable for the same inputs.
        // A null value, such as getDeviceId2 on Android 10 and above, prints as "null".
        HashMap<String, String> deviceTmp = new LinkedHashMap<String, String>();
        try {
            JSONObject encrypt = new JSONObject();
            encrypt.put(StringDecoder.decode(new byte[]{}), getSdCardDir());
            encrypt.put(StringDecoder.decode(new byte[]{}), getMacAddress(cxt));
            encrypt.put(StringDecoder.decode(new byte[]{}), DeviceEnvironment.getInfo(cxt, 1));

            // The encoded result of native command 103, reused for two keys.
            mac.append(StringDecoder.encode(Native.doCommand(encrypt.toString().getBytes(), 103)));
            deviceTmp.put(StringDecoder.decode(new byte[]{}), getScreenResolution());
            deviceTmp.put(StringDecoder.decode(new byte[]{}), getDeviceId2(cxt));
            deviceTmp.put(StringDecoder.decode(new byte[]{}), Build.MODEL);

            deviceTmp.put(StringDecoder.decode(new byte[]{}), getAndroidId(cxt));

            deviceTmp.put(StringDecoder.decode(new byte[]{}), mac.toString());

            deviceTmp.put(StringDecoder.decode(new byte[]{}), readSystemFileValues(cxt));
        } catch (Exception e) {
            // An exception leaves mac and the summary with whatever was added before it, and the
            // second stage still runs.
            ExceptionReporter.report(e);
        }


        // Only JSONException is caught here. Anything else, such as a null AppContext.appContext
        // in getScreenResolution, reaches the caller.
        try {
            // The id stored by a previous getDeviceId call; a decoded default is used when none
            // exists.
            String readKey = StringDecoder.readValue(
                    DeviceIdProvider.storeName,
                    DeviceIdProvider.idKey
            );

            if (!StringDecoder.isEmpty(readKey)) {
                device.put(StringDecoder.decode(new byte[]{}), readKey);
            } else {
                device.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

            // The whole summary, keys and values alike, is lowercased.
            device.put(StringDecoder.decode(new byte[]{}), deviceTmp.toString().toLowerCase());

            device.put(StringDecoder.decode(new byte[]{}), key);

            device.put(StringDecoder.decode(new byte[]{}), getDrmId());

            device.put(StringDecoder.decode(new byte[]{}), getSerialNumber());


            // Several helpers are called a second time here, so these keys and the summary come
            // from separate reads.
            String deviceId2 = getDeviceId2(cxt);


            if (StringDecoder.isEmpty(deviceId2)) {
                device.put(StringDecoder.decode(new byte[]{}), EMPTY_VALUE);
            } else {
                device.put(StringDecoder.decode(new byte[]{}), deviceId2);
            }

            device.put(StringDecoder.decode(new byte[]{}), getScreenResolution());

            device.put(StringDecoder.decode(new byte[]{}), getAndroidId(cxt));

            device.put(StringDecoder.decode(new byte[]{}), mac.toString());

            // Same value as key when called from getDeviceId.
            device.put(StringDecoder.decode(new byte[]{}), AppContext.deviceKey);

            if (StringDecoder.isEmpty(DeviceIdProvider.channelCode)) {
                device.put(StringDecoder.decode(new byte[]{}), EMPTY_VALUE);
            } else {
                device.put(StringDecoder.decode(new byte[]{}), DeviceIdProvider.channelCode);
            }

            String oemInfo = readSystemFileValues(cxt);
            if (StringDecoder.isEmpty(oemInfo)) {
                device.put(StringDecoder.decode(new byte[]{}), EMPTY_VALUE);
            } else {
                device.put(StringDecoder.decode(new byte[]{}), oemInfo);
            }

            device.put(StringDecoder.decode(new byte[]{}), Build.MODEL);

            device.put(StringDecoder.decode(new byte[]{}), getSdCardDir());

            device.put(StringDecoder.decode(new byte[]{}), DeviceEnvironment.getInfo(cxt, 1));


            // Stores 1 only when StringDecoder.checkState returns 1, otherwise 0.
            if (1 == StringDecoder.checkState(cxt)) {
                device.put(StringDecoder.decode(new byte[]{}), 1);
            } else {
                device.put(StringDecoder.decode(new byte[]{}), 0);
            }

        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }

        // After a JSONException, the keys put before it are still returned.
        return device.toString();
    }

    /**
     * Returns the external storage directory only when the storage state equals a decoded value;
     * otherwise, or on an exception, a decoded default.
     */
    public static String getSdCardDir() {
        String v = null;
        try {
            boolean isEmulated = Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}));
            if (isEmulated) {
                v = Environment.getExternalStorageDirectory().toString();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

        if (null != v) {
            return v;
        } else {
            return StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Reads the first line of whichever of two decoded probe files exists, the first one winning
     * outright, then returns the first line of a companion decoded path. If that line is null,
     * "null" is appended. An exception prints its trace and returns what was appended so far.
     */
    public static String readSystemFileValues(Context cxt) {
        StringBuilder values = new StringBuilder();

        String filePath1 = StringDecoder.decode(new byte[]{});

        String filePath2 = StringDecoder.decode(new byte[]{});

        Boolean isXiao = null;
        try {
            File file = new File(filePath1);

            if (file.exists()) {
                FileReader file11 = new FileReader(filePath1);
                BufferedReader reader = new BufferedReader(file11);
                String txt = reader.readLine();

                // the boxed result is never null, so this branch is always taken
                if ((isXiao = txt.toLowerCase().contentEquals(StringDecoder.decode(new byte[]{}))) != null) {

                    String file21 = StringDecoder.decode(new byte[]{});
                    FileReader file22 = new FileReader(file21 + StringDecoder.decode(new byte[]{}));
                    reader = new BufferedReader(file22);
                    String mf = reader.readLine();

                    values.append(mf);

                    return values.toString();
                }
            }

            // Reached only when the first probe file is absent.
            File file2 = new File(filePath2);
            if (file2.exists()) {

                FileReader file11 = new FileReader(filePath2);
                BufferedReader reader = new BufferedReader(file11);
                String txt = reader.readLine();

                if ((isXiao = txt.toLowerCase().contentEquals(StringDecoder.decode(new byte[]{}))) != null) {

                    String file21 = StringDecoder.decode(new byte[]{});
                    FileReader file22 = new FileReader(file21 + StringDecoder.decode(new byte[]{}));
                    reader = new BufferedReader(file22);
                    String mf = reader.readLine();

                    values.append(mf);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return values.toString();
    }

    /**
     * Returns height, a decoded separator, then width. Each is read by invoking a reflected method
     * that fills DisplayMetrics from the default display. A failed or non-positive read gives -1:
     * 2340 and 1080 give "2340", separator, "1080", while both failing give "-1", separator, "-1".
     * AppContext.appContext must be set first.
     */
    public static String getScreenResolution() {
        StringBuilder resolution = new StringBuilder();

        int width = -1;
        int height = -1;

        WindowManager wm = (WindowManager) AppContext.appContext.getSystemService(StringDecoder.decode(new byte[]{}));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;

        try {
            c = Class.forName(StringDecoder.decode(new byte[]{}));
            Method method = c.getMethod(StringDecoder.decode(new byte[]{}), DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels;
        } catch (Exception e) {
        }

        resolution.append(height > 0 ? height : -1).append(StringDecoder.decode(new byte[]{}));

        WindowManager wm2 = (WindowManager) AppContext.appContext.getSystemService(StringDecoder.decode(new byte[]{}));
        Display display2 = wm2.getDefaultDisplay();
        DisplayMetrics dm2 = new DisplayMetrics();
        Class c2;
        try {
            c2 = Class.forName(StringDecoder.decode(new byte[]{}));
            Method method2 = c2.getMethod(StringDecoder.decode(new byte[]{}), DisplayMetrics.class);
            method2.invoke(display2, dm2);
            width = dm2.widthPixels;
        } catch (Exception e) {
        }

        resolution.append(width > 0 ? width : -1);

        return resolution.toString();
    }

    /**
     * Above Android 7.0 (N) uses Build.SERIAL; on N and below, calls a String-argument method of a
     * reflected class with a decoded argument. Any exception appends UNKNOWN_SOURCE_VALUE.
     */
    public static String getSerialNumber() {
        StringBuilder serialNumber = new StringBuilder();

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                String serial = Build.SERIAL;
                serialNumber.append(serial);
            } else {
                Class c = Class.forName(StringDecoder.decode(new byte[]{}));
                Method get = c.getMethod(StringDecoder.decode(new byte[]{}), String.class);
                serialNumber.append((String) get.invoke(c, StringDecoder.decode(new byte[]{})));
            }
        } catch (Exception e) {
            serialNumber.append(UNKNOWN_SOURCE_VALUE);
        }

        return serialNumber.toString();
    }
}
