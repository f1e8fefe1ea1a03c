// Stand-in for the attribute checker of the vendor crash-reporting SDK "Rifle" (not served):
// refuses null or empty values and cuts strings to the maximum length.
package com.mm.rifle;

public class Validator {
    private final int maxLength;
    private final boolean debuggable;

    public Validator(int maxLength, boolean debuggable) {
        this.maxLength = maxLength;
        this.debuggable = debuggable;
    }

    /** True (and logged) when the value is null or an empty string. */
    public boolean isNull(Object value, String name) {
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
            if (debuggable) {
                CrashLog.e("%s is null or empty", name);
            }
            return true;
        }
        return false;
    }

    public String limitStringLength(String value) {
        if (value == null || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }
}
