/*
 * Deletes a bridge's cached data when run: either the whole cache directory or one entry in it,
 * each handed to FileCleaner.
 */
package app.bridge;

import android.content.Context;
import android.text.TextUtils;

import app.cache.CacheDirs;
import app.util4.DigestUtil;
import app.util4.FileCleaner;

import java.io.File;

/**
 * 清理缓存 task
 *
 */
public class ClearCacheTask implements Runnable {
    public final BridgeHandler bridge;
    public final String fileName;

    /**
     * construct method of {@link ClearCacheTask}
     *
     * @param bridge   所属 bridge
     * @param fileName 要清理的缓存名，为空时清理整个缓存目录
     */
    public ClearCacheTask(BridgeHandler bridge, String fileName) {
        this.bridge = bridge;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(fileName)) {
            File globalDir = CacheDirs.dirFor(bridge.getContext());
            FileCleaner.clean(globalDir);
        } else {
            Context context = bridge.getContext();
            // The file looked up is named by the MD5 of fileName, so the name is hashed to locate
            // it; a null or empty name clears the whole directory above instead.
            String name = DigestUtil.stringMd5(fileName);
            File file = new File(CacheDirs.dirFor(context), name);
            FileCleaner.clean(file);
        }
    }
}
