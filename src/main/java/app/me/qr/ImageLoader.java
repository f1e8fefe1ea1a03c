package app.me.qr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

import app.util3.ImageUtil;

/**
 * Loads pictures for thumbnails: a local file cropped to an aspect ratio, or a remote image
 * through Fresco's pipeline.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * The file's picture cropped around its centre to width:height; null when the file is no
     * picture (a video, for example).
     */
    public static Bitmap loadScaled(File file, int width, int height) {
        // decodeFile returns null instead of throwing when the file is missing or can't be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        return ImageUtil.centerCropScale(bitmap, width, height);
    }

    /**
     * Waits for the decoded image at uri; the caller closes the reference. Null when it can't be
     * had.
     */
    public static CloseableReference<CloseableImage> fetch(Uri uri) {
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
        try {
            // This blocks the calling thread until the pipeline finishes, so don't call it on the
            // main thread.
            return DataSources.waitForFinalResult(source);
        } catch (Throwable e) {
            // Failure and interruption both come back as null, just like a missing result.
            return null;
        } finally {
            // Closing the source releases only its own hold. The returned reference is still the
            // caller's to close.
            source.close();
        }
    }
}
