/*
 * Static lookup from a torrilio type id to a drawable resource, filled once when the class loads.
 * An id that is not listed returns null from get.
 */
package app.torrilio;

import com.lanredor.kaka.R;

import java.util.HashMap;

public class TorrilioIconMap {

    // kamoji类型 -> 图标资源id
    public static final HashMap<Integer, Integer> icons = new HashMap<>();

    static {
        // Keys and drawable suffixes do not always match. For example, type 11 maps to
        // ic_torrilio_10 and type 16 maps to ic_torrilio_13.
        icons.put(4, R.drawable.ic_torrilio_04);
        icons.put(7, R.drawable.ic_torrilio_07);
        icons.put(11, R.drawable.ic_torrilio_10);
        icons.put(6, R.drawable.ic_torrilio_06);
        icons.put(16, R.drawable.ic_torrilio_13);
        icons.put(9, R.drawable.ic_torrilio_08);
        icons.put(10, R.drawable.ic_torrilio_09);
        icons.put(1, R.drawable.ic_torrilio_01);
        icons.put(13, R.drawable.ic_torrilio_12);
    }
}
