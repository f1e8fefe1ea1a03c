// Stand-in for the vendor MMFile logging SDK (com.mm.mmfile), not on a registry: which strategy each tag uses.
package com.mm.mmfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MMFileRegister {
    private static final Map<String, Strategy> STRATEGIES = new ConcurrentHashMap<>();

    private MMFileRegister() {
    }

    public static void register(String tag, Strategy strategy) {
        STRATEGIES.put(tag, strategy);
    }

    public static Strategy getStrategy(String tag) {
        return STRATEGIES.get(tag);
    }
}
