// Stand-in for the vendor base build-config library (common.config.build.debug), not on a registry:
// whether this is a debug build.
package common.config.build.debug;

public final class DebugConfig {
    public static boolean isDebug = false;

    private DebugConfig() {
    }
}
