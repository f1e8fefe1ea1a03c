/*
 * Static store shared across the process, holding one public list of pending bridge calls; as
 * shown, isRunning reports false for every caller.
 */
package app.bridge.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BridgeCallCache {
    public static final List<BridgeCallModel> pendingCalls = new ArrayList<>();

    public static boolean isRunning() {
        return false;
    }

    public static void addCall(@NonNull BridgeCallModel call) {
    }

    public static void addResult(@NonNull BridgeCallResultModel result) {
    }

    public static void clear() {
    }

}
