package com.lanredor.kaka.host;

import android.content.Context;

import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for SoLoader's start: the app's native libraries are built for Android and cannot
 * be loaded on the JVM that runs Robolectric, whose application info also has no native library
 * directory for SoLoader to scan. init puts SoLoader in its own test mode instead, in which
 * library loads succeed without loading anything, and Fresco is told to take its Java paths where it
 * has native ones (its postprocessors' bitmap copy, for one).
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * The context and flags are ignored: every init call ends in test mode with Fresco's native
     * code off.
     */
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
        NativeCodeSetup.setUseNativeCode(false);
    }
}
