/*
 * Downscales a local picture and reports its output size and type. The constructor reads only the
 * image bounds and EXIF orientation, then fixes the overall scale, a power-of-two decode sample
 * size, the output dimensions, the output format and the reported media type. compress() then
 * decodes with that sample size, scales the remainder with a Matrix, writes a temp file and
 * returns its path, or returns the input path when nothing needs doing. A static, externally
 * supplied switch turns on WebP output and size-based quality; static helpers build CDN URLs, pick
 * emoji drawables and show blurred images through Fresco.
 */
package com.lanredor.kaka.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;

import app.common.StringDecoder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Func0;

public class ImageKit {
    /** Where the moment and avatar pictures are served from; a setting, so that a run can point it at its own server. */
    public static String cdnBase = "https://cdn.photoapp.example/";

    /**
     * Default long-side target used by the shorter constructors: 960 on low-memory devices, 1440
     * otherwise.
     */
    public static final int PICTURE_MAX_SIZE = App.isLowMemoryDevice ? 960 : 1440;
    private static final int IMAGE_SIZE_1440 = 1440;
    private static final int IMAGE_SIZE_720 = 720;
    private static final int SIZE_100K = 100 * 1024;
    private static final int SIZE_200K = 200 * 1024;
    private static final int SIZE_600K = 600 * 1024;
    private static final int SIZE_1500K = 1500 * 1024;
    private static final int SIZE_2000K = 2000 * 1024;
    private static final String OUT_MINE_TYPE = "image/jpeg";
    public static final String WEBP_MINE_TYPE = "image/webp";
    /**
     * Supplier of the WebP switch; while it is null, cloudWebpReplaceJpeg() returns false.
     */
    private static Func0<Boolean> cloudWebpReplaceJpegFunc;
    public static final String TAG = "ImageKit";
    public static final int PIC_SCALE_MODE_AREA = 0;
    public static final int PIC_SCALE_MODE_CENTER_INSIDE = 1;
    /**
     * MIME type to report for the compressed file, chosen in the constructor; it can differ from
     * compressFormat, e.g. when noTransWebpForce is false the input's own type is kept even if
     * WebP is written.
     */
    public String mediaType;

    /**
     * Emoji drawables looked up with a 1-based index by getRealMoji.
     */
    private static final int[] realMojis = {R.drawable.icon_emoji_01, R.drawable.icon_emoji_02, R.drawable.icon_emoji_03, R.drawable.icon_emoji_04, R.drawable.icon_emoji_05, R.drawable.icon_emoji_06, R.drawable.icon_emoji_07, R.drawable.icon_emoji_06, R.drawable.icon_emoji_09, R.drawable.icon_emoji_10, R.drawable.icon_emoji_11, R.drawable.icon_emoji_12, R.drawable.icon_emoji_13, R.drawable.icon_emoji_06, R.drawable.icon_emoji_06, R.drawable.icon_emoji_16};

    /**
     * Always uses the size table, unlike adjustWebpQuality which consults the WebP switch first.
     */
    public static int adjustQualityIfUseWebp(Bitmap compressedBitmap) {
        return getWebpQuality(compressedBitmap.getAllocationByteCount());
    }
    /**
     * Quality for compress(): the size table when the WebP switch is on, otherwise a fixed 95.
     */
    private int adjustWebpQuality(Bitmap bitmap) {
        if (cloudWebpReplaceJpeg()) {
            return getWebpQuality(bitmap.getAllocationByteCount());
        } else {
            return 95;
        }
    }

    /**
     * 根据内存大小调节WebP图片质量
     * @param allocationByteCount 调用"{@link Bitmap#getAllocationByteCount( )}"获得byte
     */
    public static int getWebpQuality(int allocationByteCount) {
        // Larger bitmaps get lower quality in steps: a 2000x1500 ARGB_8888 bitmap holds 12,000,000
        // bytes, past 2000K, so 80, while a 100x100 one holds 40,000 bytes, under 100K, so 92.
        if (allocationByteCount < SIZE_100K) {
            return 92;
        } else if (allocationByteCount < SIZE_200K) {
            return 90;
        } else if (allocationByteCount < SIZE_600K) {
            return 86;
        } else if (allocationByteCount < SIZE_1500K) {
            return 84;
        } else if (allocationByteCount < SIZE_2000K) {
            return 82;
        } else {
            return 80;
        }
    }

    public static void showUrlBlur(SimpleDraweeView draweeView, String url, int iterations, int radius) {
        try {
            final DraweeController oldDraweeController = draweeView.getController();
            final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(6, radius))
                    .build();
            // Passing the old controller lets Fresco reuse it; if anything here throws, the
            // exception is printed and the view keeps its previous controller.
            final DraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setOldController(oldDraweeController))
                    .setImageRequest(imageRequest)
                    .build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getRealMoji(int index) {
        // The index is 1-based; anything outside 1..length, such as 0 or 17, falls back to the
        // last entry, while 3 gives realMojis[2].
        if (index < 1 || index > realMojis.length) {
            return realMojis[realMojis.length - 1];
        } else {
            return realMojis[index - 1];
        }
    }

    public static String buildMomentUrl(String origUrl) {
        String url = null;
        if (!TextUtils.isEmpty(origUrl)) {
            // Shards by the first two and next two characters: abcdef gives cdnBase +
            // moment/ab/cd/abcdef_L.jpg. Input needs at least four characters or substring throws;
            // null or empty input returns null.
            url = cdnBase + "moment/" + origUrl.substring(0, 2) + "/" + origUrl.substring(2, 4) + "/" + origUrl + "_L.jpg";
        }
        return url;
    }

    public static String buildAvatarUrl(String origUrl) {
        String url = null;
        if (!TextUtils.isEmpty(origUrl)) {
            // Same layout as buildMomentUrl but under album/, with the same four-character
            // precondition.
            url = cdnBase + "album/" + origUrl.substring(0, 2) + "/" + origUrl.substring(2, 4) + "/" + origUrl + "_L.jpg";
        }

        return url;
    }

    public static boolean cloudWebpReplaceJpeg() {
        //不在这里控制，外部自行控制是否启动
        return cloudWebpReplaceJpegFunc != null && cloudWebpReplaceJpegFunc.call();
    }

    /**
     * Passing null turns WebP off for instances built afterwards; existing instances keep the
     * format fixed at construction, though adjustWebpQuality reads the switch again during
     * compress().
     */
    public static void setCloudWebpReplaceJpegFunc(@Nullable Func0<Boolean> cloudWebpReplaceJpegFunc) {
        ImageKit.cloudWebpReplaceJpegFunc = cloudWebpReplaceJpegFunc;
    }

    private final float scaleDown;//原图的缩小放大比例
    private final int readScaleDown;//读图时的缩小比例，必须为2的次方倍
    private final int[] inDimen; // w,h of in.
    /**
     * Expected output width and height, swapped when EXIF reports a 90 or 270 degree rotation.
     */
    public final int[] outDimen; // w,h of out.
    private final String inPath;
    public final String inMineType;
    private final Bitmap.CompressFormat compressFormat;
    private final boolean noCompressionNeeded;

    public ImageKit(String path) {
        this(path, PICTURE_MAX_SIZE, PIC_SCALE_MODE_AREA, Bitmap.CompressFormat.JPEG, true);
    }


    public ImageKit(String path, int targetLong) {
        this(path, targetLong, PIC_SCALE_MODE_AREA, Bitmap.CompressFormat.JPEG, true);
    }


    public ImageKit(String path, int targetLong, int scale_algorithm, Bitmap.CompressFormat format, boolean noTransWebpForce) {
        inPath = path;
        // WebP replaces the requested format when the switch is on and the format is JPEG or WEBP,
        // or whenever noTransWebpForce is set; otherwise the requested format is kept.
        if (cloudWebpReplaceJpeg() && (Bitmap.CompressFormat.JPEG == format || Bitmap.CompressFormat.WEBP == format || noTransWebpForce)) {
            this.compressFormat = Bitmap.CompressFormat.WEBP;
        } else {
            this.compressFormat = format;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth, outHeight and outMimeType without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        int inHeight = options.outHeight;
        int maxSrc = options.outWidth;
        inDimen = new int[]{maxSrc, inHeight};

        //long间的缩放比例
        scaleDown = initScale(options, targetLong, scale_algorithm);
        //计算出实际读图时的压缩比例，取小于set的最大值的2的次方
        readScaleDown = Math.max((int) Math.pow(2, (int) Math.floor(Math.log(scaleDown) / Math.log(2))), 1);

        inMineType = options.outMimeType;
        // With noTransWebpForce the reported type follows the WebP switch; otherwise it is the
        // input's own MIME type.
        if (noTransWebpForce) {
            if (cloudWebpReplaceJpeg()) {
                this.mediaType = WEBP_MINE_TYPE;
            } else {
                this.mediaType = OUT_MINE_TYPE;
            }
        } else {
            this.mediaType = inMineType;
        }

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            // When EXIF cannot be read the error is reported and outDimen falls back to the
            // unrotated size.
            CrashHelper.reportError(e);
        }

        // Example: a 4000x3000 input in area mode with target 1440 has scaleDown about 2.406,
        // giving 1663x1247, close to 1440x1440 pixels in total.
        final int w = Math.round(maxSrc / (float) scaleDown);
        final int h = Math.round(inHeight / (float) scaleDown);

        if (exif != null) {
            String orientation = exif.getAttribute("Orientation");
            if (orientation != null) {
                Integer index = Integer.parseInt(orientation);
                if (index == ExifInterface.ORIENTATION_ROTATE_90 || index == ExifInterface.ORIENTATION_ROTATE_270) {
                    outDimen = new int[]{h, w};
                } else {
                    outDimen = new int[]{w, h};
                }
            } else {
                outDimen = new int[]{w, h};
            }
        } else {
            outDimen = new int[]{w, h};
        }

        // A JPEG source that needs no downscaling is handed back untouched by compress(), unless
        // WebP is the reported output type.
        noCompressionNeeded = scaleDown <= 1.0f && OUT_MINE_TYPE.equals(inMineType) && !WEBP_MINE_TYPE.equals(mediaType);
    }

    public float initScale(BitmapFactory.Options options, int targetL, int scale_algorithm) {
        float scale = 1.0f;
        // Center-inside mode scales so the long side fits: 4000x3000 with target 1440 gives
        // 4000/1440, about 2.78, so 1440x1080.
        if (scale_algorithm == PIC_SCALE_MODE_CENTER_INSIDE)//长边为标杆
        {
            int max = (options.outWidth > options.outHeight ? options.outWidth : options.outHeight);
            if (max > targetL) {
                scale = (max * 1.0f) / targetL;
            }
        } else //以上传的面积为标杆，等比缩小，短边可能很短
        {
            // Area mode matches the pixel count to target squared and keeps the aspect ratio, so a
            // very long image can get a short side well under target; a picture already within the
            // area keeps scale 1, so scale is never below 1.
            int areaTarget = targetL * targetL;
            if (options.outWidth * options.outHeight > areaTarget) {
                scale = (float) Math.sqrt(options.outWidth * 1.0f * options.outHeight / areaTarget);
            }
        }
        return scale;
    }


    public String compress() throws IOException {
        return compress(false);
    }


    /**
     * 方法说明：压缩图片
     */
    public String compress(boolean withMomoBitmapUtil) throws IOException {
        // Returns the input path itself, not a copy.
        if (noCompressionNeeded) {
            return inPath;
        }
        final File dest = Fu.temp("cache");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = readScaleDown;

        Bitmap bitmap = null;
        File file = new File(inPath);
        FileInputStream fis = null;
        Bitmap decoded;
        {
            try {
                // The options, and so readScaleDown, are used only on the stream path; needScale
                // below is computed as if the sample size had been applied in both paths.
                if (withMomoBitmapUtil) {
                    decoded = BitmapUtil.getBitmapByRotating(inPath);
                } else {
                    fis = new FileInputStream(file);
                    decoded = BitmapFactory.decodeStream(fis, null, options);
                }
            } finally {
                StringDecoder.closeQuietly(fis);
            }
        }

        Matrix matrix = new Matrix();
        // Quality is chosen from the decoded, sampled bitmap before the final scaling.
        int q = adjustWebpQuality(decoded);

        // Finishes the scale left after sampling: scaleDown 2.406 with sample size 2 gives
        // 2/2.406, about 0.83.
        final float needScale = readScaleDown / (float) scaleDown;
        matrix.postScale(needScale, needScale);
        try {
            final Bitmap newBitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

            // 如果 newBitmap 与 decoded 不同则回收 decoded 的内存
            if (newBitmap != decoded) {
                decoded.recycle();
            }
            bitmap = newBitmap;

        } catch (OutOfMemoryError e) {
            CrashHelper.reportError(e);
            // The sampled but unscaled bitmap is written instead, so the output can be up to just
            // under twice the planned size on each side and no longer matches outDimen.
            bitmap = decoded;
        }

        System.gc(); //建议释放内存
        bitmap.compress(compressFormat, q, new FileOutputStream(dest));

        ExifUtil.saveExif(file, dest, true);

        return dest.getAbsolutePath();
    }

}
