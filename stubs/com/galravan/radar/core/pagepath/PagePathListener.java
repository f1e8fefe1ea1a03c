// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: told when the app changes between
// foreground and background.
package com.galravan.radar.core.pagepath;

public interface PagePathListener {
    default void onForeground() {
    }

    default void onBackground() {
    }
}
