package app.vision;

/**
 * Device check that chooses the small face detection models, and the landmark copy used when
 * building warp parameters.
 */
public final class CvDeviceUtils {

    /**
     * Fewer than four cores, or no 64-bit ABI, counts as a low-end device.
     */
    public static boolean isLowEndDevice() {
        // Either test alone marks a device as low-end. An eight-core 64-bit device passes, and a
        // device with no 64-bit ABI never does.
        return Runtime.getRuntime().availableProcessors() < 4 || android.os.Build.SUPPORTED_64_BIT_ABIS.length == 0;
    }

    /**
     * Copies src into dst, as far as the shorter of the two goes.
     */
    public static void copy(float[] dst, float[] src) {
        if (dst == null || src == null) {
            return;
        }
        // A shorter src leaves the rest of dst unchanged. A null on either side does nothing.
        System.arraycopy(src, 0, dst, 0, Math.min(dst.length, src.length));
    }
}
