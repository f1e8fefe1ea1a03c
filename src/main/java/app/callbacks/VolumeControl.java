/*
 * Volume contract: set a float level, or mute outright.
 */
package app.callbacks;

public interface VolumeControl {
    void setVolume(float level);
    void mute();
}
