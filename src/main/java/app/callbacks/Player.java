/*
 * Playback control contract: speed, seeking by frame time, play and pause.
 */
package app.callbacks;

public interface Player {
    void setSpeed(float speed);
    void seekTo(long frameTime);
    void play();
    void pause();

}
