/*
 * Passes file events on to an optional listener, but handles the internal file-full code itself.
 * For that code it forces an upload of the full file, trims stored files to the configured maximum
 * count and reports the event as code 6.
 */
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;
import com.mm.mmfile.core.IMMFileEventListener;

public class EventListenerWrapper implements IMMFileEventListener {

    public IMMFileEventListener eventListener;
    public final FileWriteConfig writeConfig;
    public static final int EVENT_INNER_FILE_FULL = 10000;

    public EventListenerWrapper(IMMFileEventListener listener, FileWriteConfig writeConfig){
        eventListener = listener;
        this.writeConfig = writeConfig;
    }

    @Override
    public void onEvent(int errCode, String filePath) {
        if(errCode == EVENT_INNER_FILE_FULL){
            MMFileUploader.get().forceUploadMMFile(filePath);
            if(null != writeConfig){
                final int maxCounts = writeConfig.getMaxFileCounts();
                // A max count of zero or below skips trimming, but the listener is still notified.
                if(maxCounts > 0) {
                    MMFileUtil.getFiles(writeConfig, SortType.FLASHBACK, -1, maxCounts,
                            false, true);
                }
            }
            if (null != eventListener)
                eventListener.onEvent(6, filePath);
        }else {
            if (null != eventListener)
                eventListener.onEvent(errCode, filePath);
        }
    }
}
