/*
 * Process-wide shared instance holding a debug switch that is off by default.
 */
package util.config;

import java.util.ArrayList;

public class DebugConfig {

    public static DebugConfig instance = new DebugConfig();

    public boolean enabled = false;

    public DebugConfig() {
        new ArrayList<>();
    }
}
