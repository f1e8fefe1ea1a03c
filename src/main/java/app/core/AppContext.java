/*
 * Holds the context and per-call random key that DeviceIdProvider sets and DeviceInfo reads.
 */
package app.core;

import android.content.Context;

public class AppContext {
    public static Context appContext;

    public static String deviceKey;
}
