package com.lanredor.kaka.util;

/**
 * View helpers.
 */
public class ViewUtil {

    /**
     * Where a view sits on screen and its size, in pixels.
     */
    public static class Pos {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
