package com.mm.rifle;

/**
 * Stand-in for the crash kinds of the vendor crash-reporting SDK "Rifle" (not served).
 */
public enum CrashType {
    JAVA,
    NATIVE
}
