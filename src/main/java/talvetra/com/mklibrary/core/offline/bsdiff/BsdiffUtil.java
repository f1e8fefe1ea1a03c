/*
 * Loads the native bsdiff library once, on first use of the class, and exposes a native call that
 * builds a new file from an old file and a patch file.
 */
package talvetra.com.mklibrary.core.offline.bsdiff;

import app.core.nav.Router;
import log.Logger;

import app.web.capture.DownloadSettings;

/**
 * 作用: bsdiff 差分包合成
 */
public class BsdiffUtil {
    //load so库
    static {
        try {
            System.loadLibrary("bsdiff");
        } catch (Throwable e) {
            try {
                // If the system loader fails, an install through Router is tried; only when that
                // also fails is the first error logged.
                Router.installLibrary(DownloadSettings.context, "bsdiff");
            } catch (Exception e1) {
                Logger.getInstance().error(e);
            }
        }
    }

    public static native int apply_patch(String oldPath, String patchPath, String newPath);
}
