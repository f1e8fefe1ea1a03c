/*
 * Feeds playback position back into an EditProcess. Each position is stored on the media source.
 * In edit mode 1 it is also turned into a progress fraction for the progress sink. Unless the
 * process is stopped, it sets the frame source's time offset. Play state and frame requests go to
 * that same source, and useSurfaceRenderer picks which renderer type it is cast to.
 */
package app.media.editor;

import app.render.media.MediaRenderer;
import app.render.media.SurfaceRenderer;

public class PlaybackListener
        implements EditProcess.PlaybackCallback {

    public final EditProcess editProcess;

    public PlaybackListener(EditProcess process) {
        this.editProcess = process;
    }

    @Override
    public void onPosition(long position) {

        if (null != editProcess.mediaSource) {
            // 当前播放位置
            editProcess.mediaSource.position = position;
        }

        if ((1 == editProcess.editMode)) {

            // Position is scaled by 1000, added to startOffset and divided by duration. For
            // example, position 2, startOffset 0 and duration 4000 give 0.5.
            float progress = 1f * (position * 1000L + editProcess.startOffset) / editProcess.duration;

            // Nothing is sent for a zero duration or a zero position, and in mode 1 nothing is
            // sent unless progressEnabled is set.
            if ((null != editProcess.progressSink)
                    && (editProcess.duration != 0)
                    && (position != 0)) {
                if ((1 == editProcess.editMode) && !editProcess.progressEnabled) {
                    // 未开启进度回调时不回调
                }else{
                    editProcess.progressSink.onProgress(progress);
                }
            }
        }

        // A stopped process still records the position and progress above, but its frame source
        // offset is left alone.
        if (editProcess.stopped) {
            return;
        }

        if (null != editProcess.exifSource) {
            editProcess.exifSource.timeOffset = position + editProcess.startOffset / 1000L;
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        if (null != editProcess.exifSource) {
            editProcess.exifSource.setOption(258, playing);
        }
    }

    @Override
    public void requestFrame() {
        if (null != editProcess.exifSource) {
            if (editProcess.useSurfaceRenderer) {
                ((SurfaceRenderer) editProcess.exifSource).renderNextFrame();
            } else {
                EditProcess.syncFrame(editProcess);
                ((MediaRenderer) editProcess.exifSource).onFrameAvailable(null);
            }
        }
    }
}
