package com.lanredor.kaka.widgets.v.utils;

import java.util.HashMap;

/**
 * Fills EmojiUtil's name table: each call maps four names, each to the emoji of the string id
 * before it. The names are an emoji's names in the languages the app is offered in.
 */
final class EmojiAliasRegistry {

    private EmojiAliasRegistry() {
    }

    /**
     * The map comes second, between id1 and name1. A name already in the map is overwritten by the
     * later put.
     */
    static void register(int id1, HashMap<String, EmojiUtil.EmojiData> map, String name1, int id2, String name2,
            int id3, String name3, int id4, String name4) {
        map.put(name1, EmojiUtil.lookup(id1));
        map.put(name2, EmojiUtil.lookup(id2));
        map.put(name3, EmojiUtil.lookup(id3));
        map.put(name4, EmojiUtil.lookup(id4));
    }
}
