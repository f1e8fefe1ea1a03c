/*
 * Maps camera error codes 1 to 11 to fixed English messages, filled once by the static initializer
 * when the class loads.
 */
package f.d.a.camera;

import java.util.HashMap;
import java.util.Map;

public class CameraErrorMessages {
    /**
     * Codes not put below give null from get; the field is public and non-final, so callers can
     * change the map.
     */
    public static Map<Integer, String> ERROR_MESSAGES = new HashMap();

    static {
        ERROR_MESSAGES.put(1, "Open Camera Error");
        ERROR_MESSAGES.put(2, "Start Preview Error");
        ERROR_MESSAGES.put(3, "Start Camera Preview Error");
        ERROR_MESSAGES.put(4, "Open Camera  Adjust Orietation Error");
        ERROR_MESSAGES.put(5, "Switch Camera Error");
        ERROR_MESSAGES.put(6, "Camera Check Is Front Error");
        ERROR_MESSAGES.put(7, "Camera Check  ERROR_KEY_ISSUPPORT_FLASH Error");
        ERROR_MESSAGES.put(8, "Open Camera Torch  Error");
        ERROR_MESSAGES.put(9, "Close Camera Torch Error");
        ERROR_MESSAGES.put(10, "Camera Check  AE Mode Error");
        ERROR_MESSAGES.put(11, "Camera Set flash mode Error");
    }
}
