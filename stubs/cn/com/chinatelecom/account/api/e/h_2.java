// Stand-in for China Telecom's one-click login SDK (obfuscated cn.com.chinatelecom.account.api.e.h), a
// vendor jar not on a registry: the SDK's constants.
package cn.com.chinatelecom.account.api.e;

public final class h_2 {
    private h_2() {
    }

    /** Name of the log report's content parameter. */
    public static String c() {
        return "log";
    }
}
