// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: logs when the app goes to the
// foreground or the background.
package com.galravan.radar.core;

import com.galravan.radar.core.pagepath.PagePathListener;
import com.galravan.radar.core.util.Log;

public class RadarPagePathListener implements PagePathListener {
    @Override
    public void onForeground() {
        Log.debug("app in foreground");
    }

    @Override
    public void onBackground() {
        Log.debug("app in background");
    }
}
