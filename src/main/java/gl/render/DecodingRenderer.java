/*
 * Extends BaseRenderer to capture a region of the drawn frame as a bitmap on request. afterDraw
 * runs after each draw and checks the decoder's requested flag under the decoder's lock. When a
 * capture is requested, it captures x, y, width and height in the chosen mode, then reports the
 * bitmap to the result listener or posts a DeliverTask carrying the label. While decoder.decoding
 * is set, drawFrame skips drawing; autoReset or a failure clears that flag.
 */
package gl.render;

import android.graphics.Bitmap;

import app.callbacks.BitmapCallback;
import app.callbacks.ErrorCallback;
import app.capture.DeliverTask;
import app.capture.ImageDecoder;
import app.thread.Dispatcher;

public class DecodingRenderer extends BaseRenderer {

    public int mode  = 0;
    public ImageDecoder decoder;
    public String label;

    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;

    public DecodingRenderer()
    {
        super();
        decoder = new ImageDecoder();
    }

    @Override
    public void drawFrame() {
        // Returning early on a null decoder also keeps afterDraw from locking on a null object.
        if (decoder == null) {
            return;
        }

        if (!decoder.decoding) {
            super.drawFrame();
        }
    }

    @Override
    public void afterDraw() {
        ImageDecoder decoder = this.decoder;
        synchronized (decoder) {
            if (decoder.requested) {
                try {
                    decoder.decoding = true;
                    Bitmap bitmap = decoder.capture(x, y, width, height, mode);
                    if (decoder.autoReset) {
                        decoder.decoding = false;
                    }
                    if (decoder.resultListener != null) {
                        decoder.resultListener.onBitmap(bitmap, null);
                    } else {
                        // no listener set: hand the bitmap to a delivery task
                        Dispatcher.post(2, new DeliverTask(decoder, bitmap, label));
                    }
                } catch (Exception e) {
                    decoder.decoding = false;
                    if (decoder.errorListener != null) {
                        decoder.errorListener.onFailure(-1, e);
                    }
                }
                // requested is cleared after both success and failure, so each request yields a
                // single capture attempt.
                decoder.requested = false;
            }
        }
    }

    public void setResultListener(BitmapCallback listener)
    {
        ImageDecoder decoder = this.decoder;
        if (decoder != null) {
            synchronized (decoder) {
                // The listener is set under the decoder's lock, so afterDraw sees a consistent
                // listener throughout a capture.
                decoder.resultListener = listener;
            }
        }
    }


    public void setErrorListener(ErrorCallback listener)
    {
        ImageDecoder decoder = this.decoder;
        if (decoder != null) {
            synchronized (decoder) {
                decoder.errorListener = listener;
            }
        }
    }
}
