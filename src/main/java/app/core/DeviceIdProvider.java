/*
 * Produces a device identifier from three sources in turn: a locally stored server response, a
 * network request, and native commands run over a device-description JSON built by DeviceInfo.
 * getDeviceId first puts the context, a fresh random key and the channel into shared static state,
 * because buildDeviceJson reads all three. Whatever it obtains is saved under storeName, so later
 * calls can skip the request. Exceptions are reported and swallowed, so the caller gets either a
 * string or null.
 */
package app.core;

import android.content.Context;

import app.http.HttpHelper;
import app.util.ByteUtils;
import app.util.DeviceEnvironment;
import app.util.log.ExceptionReporter;
import com.obvavio.mmuid.android.Native;
import common.text.StringDecoder;

import java.util.HashMap;

import org.json.JSONObject;

public class DeviceIdProvider {
    /**
     * Store name and the two keys within it: idKey holds the native id value, and fallbackKey
     * holds the raw server response.
     */
    public static String storeName = StringDecoder.decode(new byte[]{});
    public static String idKey = StringDecoder.decode(new byte[]{});
    public static String fallbackKey = StringDecoder.decode(new byte[]{});

    /**
     * Set by getDeviceId before the JSON is built, because buildDeviceJson writes it into the
     * JSON, or EMPTY_VALUE when it is empty.
     */
    public static String channelCode = null;

    public static String getDeviceId(Context cxt, String ch) {
        AppContext.appContext = cxt;
        // Builds a new random key of five segments, 8, 4, 4, 4 and 12 characters long, joined by
        // decoded separators; it changes on every call.
        AppContext.deviceKey = StringDecoder.randomString(8)
                + StringDecoder.decode(new byte[]{})
                + StringDecoder.randomString(4)
                + StringDecoder.decode(new byte[]{})
                + StringDecoder.randomString(4)
                + StringDecoder.decode(new byte[]{})
                + StringDecoder.randomString(4)
                + StringDecoder.decode(new byte[]{})
                + StringDecoder.randomString(12);

        String result = null;

        // Runs before buildDeviceJson, which reads DeviceEnvironment state such as
        // phonePermissionGranted.
        DeviceEnvironment.init(cxt);

        try {
            channelCode = ch;

            String stored = StringDecoder.readValue(
                    DeviceIdProvider.storeName,
                    DeviceIdProvider.fallbackKey
            );
            // Built before the idKey entry is rewritten below, so the JSON carries the id saved by
            // the previous call.
            String json = DeviceInfo.buildDeviceJson(cxt, AppContext.deviceKey);

            // A saved response goes through native command 107, the same command used on a fresh
            // response, so a cached value avoids the network.
            if (!StringDecoder.isEmpty(stored)) {
                byte[] backup = Native.doCommand(stored.getBytes(), 107);
                result = new String(backup);
            }

            if (StringDecoder.isEmpty(result) ||
                    result.equals(StringDecoder.decode(new byte[]{}))) {

                // The hex form of native command 101 over the JSON is the only request parameter.
                byte[] encJson = Native.doCommand(json.getBytes(), 101);

                String md5 = ByteUtils.toHex(encJson);

                HashMap<String, String> paramMap = new HashMap<String, String>();

                paramMap.put(StringDecoder.decode(new byte[]{}), md5);

                String apiPath = StringDecoder.decode(new byte[]{});

                int maxRetry = 3;
                int retry = 0;

                // At most three requests are made. Only a wrapper response whose status field is 0
                // counts as a retry; an empty response, a non-zero status or an exception ends the
                // loop at once. Example: status 0 three times gives three requests and leaves
                // result empty for the fallback below.
                while (retry < maxRetry) {
                    try {
                        String response = HttpHelper.requestString(apiPath, paramMap);

                        if (StringDecoder.isEmpty(response)) break;

                        // A response containing both decoded markers is treated as a status
                        // wrapper rather than as payload.
                        if (response.contains(StringDecoder.decode(new byte[]{})) &&
                                response.contains(StringDecoder.decode(new byte[]{}))) {
                            JSONObject wrapper = new JSONObject(response);

                            if (wrapper.optInt(StringDecoder.decode(new byte[]{})) != 0) {
                                break;
                            }

                            retry++;
                            continue;
                        }

                        byte[] serverData = Native.doCommand(response.getBytes(), 107);
                        result = new String(serverData);

                        // The raw response, not the decoded result, is stored, because the
                        // stored-value branch above decodes it again on the next call.
                        StringDecoder.writeValue(
                                DeviceIdProvider.storeName,
                                DeviceIdProvider.fallbackKey,
                                response
                        );

                        break;
                    } catch (Exception e) {
                        ExceptionReporter.report(e);
                        break;
                    }
                }
            }

            stored = StringDecoder.readValue(
                    DeviceIdProvider.storeName,
                    DeviceIdProvider.idKey
            );

            // Computed unconditionally because both the id refresh and the final fallback may need
            // it.
            byte[] newId = Native.doCommand(json.getBytes(), 108);

            // The stored id is kept while native command 109 accepts it. It is replaced only when
            // absent or when 109 yields an empty or sentinel result, and an empty or sentinel new
            // value is never written.
            if (StringDecoder.isEmpty(stored)) {
                String newIdStr = new String(newId);
                if (!StringDecoder.isEmpty(newIdStr) && !newIdStr.equals(StringDecoder.decode(new byte[]{}))) {
                    StringDecoder.writeValue(DeviceIdProvider.storeName, DeviceIdProvider.idKey, newIdStr);
                }
            } else {
                byte[] linkedData = Native.doCommand(stored.getBytes(), 109);
                String linkedStr = new String(linkedData);

                if (StringDecoder.isEmpty(linkedStr) || linkedStr.equals(StringDecoder.decode(new byte[]{}))) {
                    String newIdStr = new String(newId);
                    if (!StringDecoder.isEmpty(newIdStr) && !newIdStr.equals(StringDecoder.decode(new byte[]{}))) {
                        StringDecoder.writeValue(DeviceIdProvider.storeName, DeviceIdProvider.idKey, newIdStr);
                    }
                }
            }

            // Last resort when neither the store nor the network produced a result: native command
            // 100 over the new id value.
            if (StringDecoder.isEmpty(result) ||
                    result.equals(StringDecoder.decode(new byte[]{}))) {

                byte[] fallbackEnc = Native.doCommand(new String(newId).getBytes(), 100);
                String fallbackStr = new String(fallbackEnc);

                if (!StringDecoder.isEmpty(fallbackStr) ||
                        !fallbackStr.equals(StringDecoder.decode(new byte[]{})))
                    result = fallbackStr;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }

        return result;
    }
}
