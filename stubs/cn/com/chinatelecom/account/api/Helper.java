// Stand-in for China Telecom's one-click login SDK (cn.com.chinatelecom.account), a vendor jar not on a
// registry: its native crypto helper. Without the native library nothing is encrypted: stored text is only
// Base64-wrapped so the cache round-trips, and outgoing text passes through.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Helper {
    private Helper() {
    }

    /** Seals text for the local cache. */
    public static String eneulret(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Opens bytes read back from the cache (already Base64-decoded). */
    public static byte[] dneulret(byte[] data) {
        return data == null ? new byte[0] : Arrays.copyOf(data, data.length);
    }

    /** Seals text to send to the carrier. */
    public static String guulam(Context context, String text) {
        return text;
    }
}
