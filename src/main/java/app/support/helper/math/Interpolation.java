package app.support.helper.math;

/**
 * Interpolation used by the page indicator's drawing.
 */
public class Interpolation {

    /**
     * start plus fraction times the difference between to and from: moves from start by the given
     * part of a distance. For example (10, 4, 0.5, 4) gives 4 + 0.5 * 6 = 7.
     */
    public static float scaledDifference(float to, float from, float fraction, float start) {
        // Only to - from matters: fraction 0 gives start, and fraction 1 gives start + to - from.
        return start + fraction * (to - from);
    }
}
