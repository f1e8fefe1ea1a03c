package com.lanredor.kaka.util;

import app.util3.RandomHolder;

/**
 * Random numbers from the shared generator.
 */
public class RandUtil {

    /**
     * A random int in [low, high): low included, high excluded.
     */
    public static int lcroInterval(int low, int high) {
        // high must exceed low, since nextInt throws for a bound of zero or less.
        return RandomHolder.random.nextInt(high - low) + low;
    }
}
