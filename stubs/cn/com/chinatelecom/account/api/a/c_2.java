// Stand-in for China Telecom's one-click login SDK (obfuscated cn.com.chinatelecom.account.api.a.c), a
// vendor jar not on a registry: Base64 decoding.
package cn.com.chinatelecom.account.api.a;

import android.util.Base64;

public final class c_2 {
    private c_2() {
    }

    public static byte[] a(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
