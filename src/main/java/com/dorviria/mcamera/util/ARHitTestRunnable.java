/*
 * Runnable that, when run, calls setARHitTestListener on the AR core of the engine from
 * XEEngineHelper.get().
 */
package com.dorviria.mcamera.util;

import com.core.glcore.util.XEEngineHelper;

public class ARHitTestRunnable implements Runnable {
    public final ArCoreHelper helper;
    public ARHitTestRunnable(ArCoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        XEEngineHelper.get().getARCore().setARHitTestListener();
    }
}
