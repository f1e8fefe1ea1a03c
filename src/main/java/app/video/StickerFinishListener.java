/*
 * Reacts to a sticker finishing its render by calling finishSticker(true) on the recorder, but
 * only while the recorder's camera is set; the id and sticker passed in are ignored.
 */
package app.video;

import com.dorviria.mcamera.mask.Sticker;
import com.dorviria.mcamera.mask.StickerAdjustFilter;

public class StickerFinishListener implements StickerAdjustFilter.StickerMaskFinishListener {

    public final CameraEngineImpl recorder;

    public StickerFinishListener(CameraEngineImpl recorder) {
        this.recorder = recorder;
    }

    @Override
    public void stickerRenderFinished(int id, Sticker sticker) {
        CameraEngineImpl engine = recorder;
        if (engine.camera != null) { //camera instantiated
            engine.finishSticker(true);
        }
    }
}
