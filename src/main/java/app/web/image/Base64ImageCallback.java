/*
 * A Glide listener that returns a loaded image to the JS side as a base64 string. On success the
 * bitmap is compressed to JPEG at quality 100 and encoded. On failure "data" is empty. Both paths
 * send {"cid", "data"} to the WebCallback's target under its callbackId, and both return true.
 */
package app.web.image;

import android.graphics.Bitmap;
import android.util.Base64;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hybrid.web.sdk.core.bridge.WebCallback;
import hybrid.web.sdk.core.plugin.callback.JsCallback;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public final class Base64ImageCallback implements RequestListener {
    /**
     * Must be a WebCallback at runtime, because both paths cast it. If it is null, nothing is
     * sent.
     */
    public final JsCallback callback;
    public final String data;

    public Base64ImageCallback(JsCallback callback, String data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean isFirstResource) {
        JsCallback jsCallback = callback;
        if (jsCallback != null) {
            // Any other JsCallback type fails this cast with ClassCastException.
            WebCallback webCallback = (WebCallback) jsCallback;
            try {
                JSONObject result = new JSONObject();
                result.put("cid", webCallback.cid);
                // An empty string tells the page the load failed, in the same shape as a success.
                result.put("data", "");
                webCallback.target.invokeCallback(webCallback.callbackId, result.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true marks the failure as handled, so Glide does not pass it on to the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        String encodeToString;
        Bitmap bitmap = (Bitmap) obj;
        JsCallback jsCallback = callback;
        if (jsCallback != null) {
            WebCallback webCallback = (WebCallback) jsCallback;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG holds no alpha channel, so transparent areas of the bitmap do not survive the
            // encoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
            try {
                JSONObject result = new JSONObject();
                result.put("cid", webCallback.cid);
                result.put("data", encodeToString);
                // A JSONException or a failing invokeCallback is printed and swallowed, so the
                // page gets no answer.
                webCallback.target.invokeCallback(webCallback.callbackId, result.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true keeps Glide from also delivering the bitmap to the target.
        return true;
    }
}
