package app.util4;

/**
 * Device values the user agent reads once and keeps.
 */
public final class DeviceInfo {
    /** The OS release. */
    public static String cachedDevice;
    /** The device model, URL-encoded when it holds other than printable ASCII. */
    public static String model;

    /**
     * Has only static fields, so the private constructor keeps it from being made.
     */
    private DeviceInfo() {
    }
}
