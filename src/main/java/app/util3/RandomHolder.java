package app.util3;

import java.util.Random;

/**
 * One shared random generator.
 */
public class RandomHolder {
    /**
     * One instance is reused rather than creating a generator per call.
     */
    public static final Random random = new Random();
}
