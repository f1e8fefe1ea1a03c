// Stand-in for the background-music sync helper of the vendor media recorder SDK, which no registry serves: the one
// music player the recorder plays while recording, and its state.
package app.video;

import app.filter.download.AudioPlayer;

public final class AudioSync {
    public static AudioPlayer player;
    public static String source;
    public static long syncTime = Long.MIN_VALUE;
    public static boolean playing;
    public static boolean paused;

    private AudioSync() {
    }

    /** Plays the music at path from position (ms) at the given speed; offset is where the recording starts in it. */
    public static void start(String path, int position, long offset, float speed) {
        source = path;
        syncTime = offset;
        if (path == null) {
            return;
        }
        if (player == null) {
            player = new AudioPlayer(false);
        }
        player.seekTarget = position;
        player.player.setPlaySpeed(speed);
        player.player.start();
        playing = true;
    }

    public static void reset() {
        player = null;
        source = null;
        syncTime = Long.MIN_VALUE;
        playing = false;
        paused = false;
    }
}
