package app.torrilio;

import java.util.HashMap;

/**
 * Static lookup used by the grid; an id missing from this table breaks binding.
 */
public class TorrilioIconMap {

    // kamoji类型 -> 图标资源id
    public static final HashMap<Integer, Integer> icons = new HashMap<>();

    static {
        icons.put(4, 2131230976);
        icons.put(7, 2131230979);
        icons.put(11, 2131230982);
        icons.put(6, 2131230978);
        icons.put(16, 2131230985);
        icons.put(9, 2131230980);
        icons.put(10, 2131230981);
        icons.put(1, 2131230973);
        icons.put(13, 2131230984);
    }
}
