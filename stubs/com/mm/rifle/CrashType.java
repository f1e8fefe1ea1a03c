// Stand-in for the crash kinds of the vendor crash-reporting SDK "Rifle" (not served).
package com.mm.rifle;

public enum CrashType {
    JAVA,
    NATIVE
}
