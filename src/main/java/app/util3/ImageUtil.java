/*
 * Loads images by URL through Glide as rounded-corner bitmaps, saves a downloaded image into the
 * system gallery, and crops, scales, pixelates or recompresses bitmaps. The Async methods post
 * their Sync counterparts to ThreadDispatcher's single worker thread, so loads run one at a time
 * and each Callback is invoked on that worker thread, not the main thread. The Sync methods block
 * on a Glide FutureTarget until the load finishes, so they must not run on the main thread.
 * compressToFile uses centerCropScale for its resize.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.lanredor.kaka.App;
import com.lanredor.kaka.imageloader.CustomPixelationprocessor;
import com.core.glcore.util.BitmapPrivateProtocolUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.lanredor.kaka.GlideRequest;
import app.util.KakaUtils;
import app.util.image.RoundedCornersTransformation;
import app.util.process.AppProcessUtils;
import app.util6.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.Okio;

/*
 * 提供加载网络Bitmap和转换Bitmap的一系列方法
 * 保存图片至系统相册
 * */
public class ImageUtil {
    //线程池
    public static ExecutorService executor
            = Executors.newSingleThreadExecutor();

    public static Bitmap pixelate(Bitmap bitmap, boolean inplace) {
        // With inplace false the result is a mutable copy with the same config; otherwise the
        // given bitmap itself is returned.
        Bitmap targetBitmap = inplace? bitmap : bitmap.copy(bitmap.getConfig(), true);
        CustomPixelationprocessor processor = new CustomPixelationprocessor(App.instance);
        processor.process(targetBitmap, bitmap);
        return targetBitmap;
    }

    //将压缩后的Bitmap保存为file,返回此file
    public static File compressToFile(String filePath, int width, int height) {
        Bitmap bitmap = BitmapPrivateProtocolUtil.getBitmap(filePath);
        // A path that cannot be decoded gives null before any file is written.
        if (bitmap == null) return null;
        if (width != 0 && height != 0) { //width或height为0时不执行裁剪
            bitmap = centerCropScale(bitmap, width, height);
        }
        // Writes back to filePath itself, so the source image is replaced by a JPEG at quality 100
        // whatever its earlier format.
        File file = new File(filePath);
        try (okio.Sink sink = Okio.sink(file);
             okio.BufferedSink bufferedSink = Okio.buffer(sink)) {

            // The whole JPEG is built in memory before writing; any exception here yields null,
            // and the try block closes both sinks.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            bufferedSink.write(byteArrayOutputStream.toByteArray());
            bufferedSink.flush();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    //加载,转换
    @SuppressLint("CheckResult")
    public static void loadImageAsync(final String url, final int width, final int height, final int cornerradius, final Callback<Bitmap> onResult) {
        ThreadDispatcher.postToWorker(() -> loadImageSync(cornerradius, onResult, url, width, height));
    }

    @SuppressLint("CheckResult")
    public static void loadFilteredImageAsync(final String url, final int width, final int height, final int cornerRadius, final RoundedCornersTransformation.CornerType cornerType, final Callback<Bitmap> onResult) {
        ThreadDispatcher.postToWorker(() -> loadFilteredImageSync(cornerRadius, cornerType, onResult, url, width, height));
    }

    /**
     * Only a successful load reaches onResult; on ExecutionException or InterruptedException the
     * trace is printed and onResult is never called.
     */
    public static void loadImageSync(int cornerRadius, Callback<Bitmap> onResult, String url, int width, int height) {
        try {
            // cornerRadius is given in dp and converted to pixels before building the
            // rounded-corner transform.
            BaseRequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(KakaUtils.dpToPx(cornerRadius)));
            options.dontAnimate();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            RequestBuilder<Bitmap> bitmapTypeRequest = Glide
                    .with(App.instance)
                    .asBitmap()
                    .apply(options)
                    .load(url);

            // submit asks Glide for a bitmap sized width by height, and get blocks this thread
            // until it is ready.
            RequestFutureTarget<Bitmap> target = (RequestFutureTarget<Bitmap>) bitmapTypeRequest.submit(width, height);
            onResult.onCall(target.get());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void loadFilteredImageSync(int cornerRadius, RoundedCornersTransformation.CornerType cornerType, Callback<Bitmap> onResult, String url, int width, int height) {
        try {
            // Same flow as loadImageSync, except cornerType limits which corners are rounded.
            BaseRequestOptions options =  new RequestOptions().transform(new RoundedCornersTransformation(KakaUtils.dpToPx(cornerRadius), cornerType));
            options.dontAnimate();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);

            RequestBuilder<Bitmap> bitmapTypeRequest = Glide
                    .with(App.instance)
                    .asBitmap()
                    .apply(options)
                    .load(url);


            RequestFutureTarget<Bitmap> target = (RequestFutureTarget<Bitmap>) bitmapTypeRequest.submit(width, height);
            onResult.onCall(target.get());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //保存图片功能
    public static void saveImageAsync(final String url) {
        ThreadDispatcher.postToWorker(() -> saveToGallery(url));
    }

    //下载并保存.网络获取耗时操作,需要在新线程执行
    public static void saveToGallery(String url) {
        try {
            // submit with no size loads the image at its original size.
            FutureTarget target = ((GlideRequest<Bitmap>) KakaUtils
                    .getAppComponent(AppProcessUtils.appContext)
                    .asBitmap()
                    .load(url))
                    .submit();

            Bitmap saveImage = ((RequestFutureTarget<Bitmap>) target).get();
            // insertImage returns the new item's URI as a string, or null on failure, so the toast
            // shows only after a successful insert; any exception is only printed.
            String result =
                    MediaStore.Images.Media.insertImage(AppProcessUtils.appContext.getContentResolver(),
                            saveImage, "kaka", "");
            if (!StringUtils.isEmpty(result)) ToastUtils.showLongToast(null, "图片保存成功!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //tools
    public static Bitmap centerCropScale(Bitmap bitmap, float w, float h) {
        AppLog.logInfo("testCamera2", "w:" + w + " h:" + h);
        float newW = 0, newH = 0, startX = 0, startY = 0;
        if (w == 0 || h == 0) return bitmap;
        float sW = bitmap.getWidth();
        float sH = bitmap.getHeight();

        if (w == sW && h == sH) return bitmap;
        // The ratio check compares floats exactly, so ratios equal only up to rounding go on to
        // the crop branches.
        if (w / h == sW / sH) return Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, true);

        if (w > h) {
            float stdH = sW / (w / h);
            if (sH > stdH) {
                newW = sW;
                startY = (sH - stdH) / 2;
                newH = stdH;
            } else {
                float stdW = sH * (w / h);
                newW = stdW;
                startX = (sW - stdW) / 2;
                newH = sH;
            }
        } else if (w < h) {
            float stdW = sH / (h / w);

            if (sW > stdW) {
                newW = stdW;
                startX = (sW - stdW) / 2;
                newH = sH;
            } else {
                float stdH = sW * (h / w);
                newH = stdH;
                startY = (sH - stdH) / 2;
                newW = sW;
            }
        } else {
            // Square target: a 300x200 source gives a 200x200 crop from x=50; a square source is
            // only scaled.
            if (sW > sH) {
                newW = sH;
                startX = (sW - newW) / 2;
                newH = sH;
            } else if (sH > sW) {
                newH = sW;
                startY = (sH - newH) / 2;
                newW = sW;
            } else { //sH == sW
                return Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, true);
            }
        }
        try {
            // Offsets and sizes are truncated to int; if createBitmap or createScaledBitmap
            // throws, the uncropped source is returned.
            Bitmap result = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (int) startX, (int) startY
                    , (int) newW, (int) newH, null, false),
                    (int) w, (int) h, true);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

}
