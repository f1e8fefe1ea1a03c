// Stand-in for the vendor device-data SDK (com.talvetra.hdata), native and not on a registry: the device id
// ("mmuid") it sends with requests. Here it is a name-based UUID of the Android id and the app's device uuid.
package com.talvetra.hdata.android;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MDevice {
    private MDevice() {
    }

    public static String getmmuid(Context context, String uuid) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "|" + uuid;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
