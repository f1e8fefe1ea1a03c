/*
 * Holds beauty-effect strengths keyed by name, all ten starting at 0, and pushes them to a camera
 * engine with apply. names keeps the same ten keys as a set. getLevel and resolveLevel read
 * levels, where a negative explicit level falls back to the stored one.
 */
package app.filter.download;

import app.util2.Utils;

import app.video.CameraEngineImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BeautyParams {

    public final Set<String> names;
    public Map<String, Float> levels = new HashMap<>();

    public BeautyParams() { //默认所有参数为 0
        Float value = Float.valueOf(0.0f);
        levels.put("big_eye", value);
        levels.put("thin_face", value);
        levels.put("skin_smooth", value);
        levels.put("skin_whitening", value);
        levels.put("skin_ruddy", value);
        levels.put("skin_sharpen", value);
        levels.put("eye_brighten", value);
        levels.put("teeth_whiten", value);
        levels.put("remove_pouch", value);
        levels.put("remove_nasolabial_floads", value);

        names = new HashSet<>();
        String[] nameArr = new String[] {
                "big_eye", "thin_face", "skin_smooth", "skin_whitening",
                "skin_ruddy", "skin_sharpen", "eye_brighten", "teeth_whiten",
                "remove_pouch", "remove_nasolabial_floads"
        };
        // Adds the first eight names in two groups of four, then the last two one at a time, so
        // names ends with the same ten keys as levels.
        Utils.addFourToSet((HashSet) names, nameArr[0], nameArr[1], nameArr[2], nameArr[3]);
        Utils.addFourToSet((HashSet) names, nameArr[4], nameArr[5], nameArr[6], nameArr[7]);
        ((HashSet) names).add(nameArr[8]); //remove_pouch
        ((HashSet) names).add(nameArr[9]); //remove_nasolabial_floads
    }

    public float getLevel(String key) { //没有 key 时为 0
        // A key that maps to null also reads as 0.
        Float value = (Float) levels.get(key);
        return value == null ? 0.0f : value.floatValue();
    }

    /**
     * Zero counts as an explicit level. Example: resolveLevel(0.3f, "big_eye") returns 0.3, while
     * resolveLevel(-1f, "big_eye") returns the stored value, 0 by default.
     */
    public final float resolveLevel(float level, String key) {
        if (level >= 0.0f) {
            return level;
        } else {
            return getLevel(key);
        }
    }

    public void apply(CameraEngineImpl engine) {
        // Every key currently in levels is sent with the third argument true; a null value placed
        // by a caller is sent as 0.
        for (String key : levels.keySet()) {
            Float value = (Float) levels.get(key);
            engine.setBeautyParam(key, value == null ? 0.0f : value.floatValue(), true);
        }
    }
}
