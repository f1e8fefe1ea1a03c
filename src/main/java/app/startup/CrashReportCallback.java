/*
 * Crash callback that ignores the SDKInitHelper given to its constructor and only passes crash
 * starts on to the base class.
 */
package app.startup;

import com.lanredor.kaka.sdk.SDKInitHelper;
import com.mm.rifle.CrashCallback;
import com.mm.rifle.CrashType;

public class CrashReportCallback extends CrashCallback {

    public CrashReportCallback(SDKInitHelper initHelper) {
    }

    @Override
    public void onCrashStart(CrashType type, String msg) {
        super.onCrashStart(type, msg);
    }
}
