// Stand-in for the process-wide state of the vendor crash-reporting SDK "Rifle" (not served):
// Rifle.init fills it.
package com.mm.rifle;

import android.content.Context;

public class Global {
    public static Context context;
    public static String appId;
    public static boolean debuggable;
    public static final CommonInfo commonInfo = new CommonInfo();
}
