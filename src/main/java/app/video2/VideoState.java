/*
 * Mutable holder for video state: a ready flag, a path list, a processor, a static handle, a
 * static retry counter, and options starting at j_2(1).
 */
package app.video2;

import com.welnotec.videoprocessor.VideoProcessor;

import app.vision.h_2;
import app.vision.j_2;

import java.util.List;

public class VideoState {
    public boolean ready;
    public List<String> paths;
    public VideoProcessor player;
    public static h_2 sharedHandle;
    public static int retryCount;
    public j_2 options = new j_2(1);
}
