// Stand-in for VideoDataRetrieverBySoft of the vendor media utilities (com.talvetra.moment.mediautils, a native
// software demuxer, not served by any registry): reads a video file's length (in microseconds), size and frame
// rate, here with Android's MediaExtractor.
package com.talvetra.moment.mediautils;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public class VideoDataRetrieverBySoft {
    public long duration;
    public int width;
    public int height;
    public int frameRate;
    private MediaExtractor extractor;

    /** False when the file has no readable video track. */
    public boolean init(String path) {
        release();
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
        } catch (IOException | RuntimeException e) {
            release();
            return false;
        }
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
                width = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 0;
                height = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 0;
                frameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 0;
                return true;
            }
        }
        release();
        return false;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void release() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
