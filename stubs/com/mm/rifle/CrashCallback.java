// Stand-in for the crash callback type of the vendor crash-reporting SDK "Rifle" (not served):
// Rifle calls onCrashStart when it catches a crash (logged); apps subclass it.
package com.mm.rifle;

public class CrashCallback {

    public void onCrashStart(CrashType type, String msg) {
        CrashLog.i("crash start: %s %s", type, msg);
    }
}
