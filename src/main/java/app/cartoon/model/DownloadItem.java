/*
 * Holds one download's key, display name, progress against a ceiling, status, flags and an
 * attached EditTimeline, with getters and a key-based equals.
 */
package app.cartoon.model;

import app.media.timeline.EditTimeline;
import app.util6.StringUtils;

public class DownloadItem {

    public String key;

    public int progress = 0;

    public int status = 0;

    public String name;

    /**
     * Progress ceiling; against the default of 100, a progress of 40 means 40 percent done.
     */
    public int maxProgress = 100;

    public int flags = 0;

    public EditTimeline source;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getFlags() {
        return flags;
    }

    public EditTimeline getSource() {
        return source;
    }

    public void setSource(EditTimeline source) {
        this.source = source;
    }


    @Override
    public boolean equals(Object obj) {

        boolean equals = false;

        if (obj instanceof DownloadItem) {

            DownloadItem downloadInfo = (DownloadItem) obj;

            // Equality rests only on a non-empty key, so items with the same key are equal
            // whatever their progress, and an item with a null or empty key equals nothing, not
            // even itself.
            if (StringUtils.isNotEmpty(this.key) && this.key.equals(downloadInfo.key)) {

                equals = true;
            }

        }
        return equals;
    }


}
