// Stand-in for ArrayUtils of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: bunshin(..) makes copies of arrays.
package com.core.glcore.util;

import java.util.Arrays;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static byte[] bunshin(byte[] array) {
        return array == null ? null : Arrays.copyOf(array, array.length);
    }

    public static float[] bunshin(float[] array) {
        return array == null ? null : Arrays.copyOf(array, array.length);
    }

    public static float[][] bunshin(float[][] array) {
        if (array == null) {
            return null;
        }
        float[][] copy = new float[array.length][];
        for (int i = 0; i < array.length; i++) {
            copy[i] = bunshin(array[i]);
        }
        return copy;
    }

    /** A copy whose rows each hold at least rowLength values. */
    public static float[][] bunshin(float[][] array, int rowLength) {
        if (array == null) {
            return null;
        }
        float[][] copy = new float[array.length][];
        for (int i = 0; i < array.length; i++) {
            copy[i] = array[i] == null ? new float[rowLength] : Arrays.copyOf(array[i], Math.max(rowLength, array[i].length));
        }
        return copy;
    }
}
