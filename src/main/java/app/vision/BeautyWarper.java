/*
 * Lazily creates a BeautyProcessor and, before asking it for warp key points, loads the warp
 * config file named by warpConfigPath. Shared use goes through BeautyHolder.INSTANCE.
 */
package app.vision;

import android.text.TextUtils;

import com.welnotec.beauty.BeautyProcessor;
import com.welnotec.beauty.BeautyWarpInfo;
import com.welnotec.beauty.BeautyWarpParams;

import java.util.ArrayList;

public final class BeautyWarper {
    public BeautyProcessor processor;
    public String warpConfigPath;
    public volatile boolean warpConfigLoaded = false;

    private BeautyWarper() {
        new ArrayList<>(2);
    }

    /**
     * Java initializes this nested class, and so builds INSTANCE, only on its first use.
     */
    public static class BeautyHolder {
        public static final BeautyWarper INSTANCE = new BeautyWarper();
    }

    public boolean getWarpKeyPoints(BeautyWarpParams params, BeautyWarpInfo info) {
        if (processor == null) {
            processor = new BeautyProcessor();
        }
        // the warp config is loaded only once, on first use after a path is set
        if (!TextUtils.isEmpty(warpConfigPath) && !warpConfigLoaded) {
            processor.LoadWarpConfig(warpConfigPath);
            warpConfigLoaded = true;
        }
        // Once warpConfigLoaded is true, a later change to warpConfigPath is not loaded, because
        // the flag is never reset here.
        boolean ret = processor.GetWarpKeyPoints(params, info);
        return ret;
    }
}
