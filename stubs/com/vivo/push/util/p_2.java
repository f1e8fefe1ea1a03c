// Stand-in for the vivo push SDK's log utility (obfuscated in the vendor jar as com.vivo.push.util.p),
// not on a registry: a(tag, msg) logs an error to logcat.
package com.vivo.push.util;

import android.util.Log;

public final class p_2 {
    private p_2() {
    }

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
