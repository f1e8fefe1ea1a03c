package app.web.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.process.ProcessUtils;

import hybrid.web.sdk.core.plugin.callback.JsCallback;
import hybrid.web.sdk.core.plugin.callback.JsHandler;

/**
 * Returns without calling back when there is no app context, so the JS side then never gets a
 * reply.
 */
public final class ImageBase64Bridge implements JsHandler {
    // Loads the image as a bitmap and hands it back to JS as base64 through the listener.
    @Override
    public void handle(String url, final JsCallback callback) {

        Context context = ProcessUtils.appContext;
        if (context == null) {
            return;
        }

        RequestBuilder requestBuilder = Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(new Base64ImageCallback(callback, url));

        // The target ignores the bitmap. The JS reply comes entirely from the listener attached
        // just before.
        requestBuilder.into(new BitmapResourceTarget());
    }
}
