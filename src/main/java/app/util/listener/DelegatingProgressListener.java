/*
 * Passes setVolume and mute straight through to the VolumeControl given at construction. When that
 * delegate is null, both calls do nothing.
 */
package app.util.listener;

import app.callbacks.VolumeControl;

public class DelegatingProgressListener implements VolumeControl {
    public final VolumeControl delegate;

    public DelegatingProgressListener(VolumeControl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setVolume(float volume) {
        if (delegate != null) {
            delegate.setVolume(volume);
        }
    }

    @Override
    public void mute() {
        if (delegate != null) {
            delegate.mute();
        }
    }

}
