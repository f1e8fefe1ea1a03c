/*
 * Static HashMap from string keys to Typeface objects, shared across callers.
 */
package app.util3;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    public static Map<String, Typeface> typefaces = new HashMap<>();
}
