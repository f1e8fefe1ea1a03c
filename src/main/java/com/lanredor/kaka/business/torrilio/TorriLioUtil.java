/*
 * Maps each moji type id to its built-in drawable, and the comment dialog shows one cell per key.
 * Being a HashMap, its iteration order follows hashing, not the insertion order below.
 */
package com.lanredor.kaka.business.torrilio;

import com.lanredor.kaka.R;

import java.util.HashMap;

public class TorriLioUtil {

    public static final HashMap<Integer, Integer> emojis = new HashMap<>();

    static {
        emojis.put(4, R.drawable.icon_emoji_04);
        emojis.put(7, R.drawable.icon_emoji_07);
        emojis.put(11, R.drawable.icon_emoji_11);
        emojis.put(6, R.drawable.icon_emoji_06);
        emojis.put(16, R.drawable.icon_emoji_16);
        emojis.put(9, R.drawable.icon_emoji_09);
        emojis.put(10, R.drawable.icon_emoji_10);
        emojis.put(12, R.drawable.icon_emoji_12);
        emojis.put(13, R.drawable.icon_emoji_13);
    }

}
