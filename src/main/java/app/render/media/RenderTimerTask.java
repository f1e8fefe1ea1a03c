/*
 * Timer task that starts one MediaRenderer filter loop through tickFrame each time it fires.
 */
package app.render.media;

import java.util.TimerTask;

public class RenderTimerTask extends TimerTask {
    public final MediaRenderer owner;

    public RenderTimerTask(MediaRenderer mediaRenderer) {
        this.owner = mediaRenderer;
    }

    @Override
    public void run() {
        MediaRenderer.tickFrame(this.owner);
    }
}
