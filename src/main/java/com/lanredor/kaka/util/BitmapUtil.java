/*
 * Bitmap helpers for scaling, center-cropping, rotating, mirroring, encoding to bytes or files,
 * and drawing text and rounded-square images. savePic queues work on a single background thread:
 * it mirrors or rotates the bitmap, center-crops and scales it to the target size, writes it as
 * JPEG, then reports the path or the error message through the callbacks on that worker thread.
 * Most helpers return a new bitmap from Bitmap.createBitmap and leave the input alone;
 * getResizedBitmap is the exception, since it recycles its input.
 */
package com.lanredor.kaka.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.text.TextPaint;

import androidx.core.util.Pair;

import app.web.style.TextStyleHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action1;

public class BitmapUtil {
    public static final int THUMB_SIZE = 120;
    /**
     * A single worker runs saves one at a time in the order they were submitted. savePic's
     * callbacks therefore run on this thread, not on the caller's.
     */
    private static ExecutorService savePicservice = Executors.newSingleThreadExecutor();

    /**
     * 1024 * 30 = 30720 bytes.
     */
    public static final long SIZE_30K = 1024 * 30L;

    /**
     * Scales so the longer side becomes 1280 while keeping the aspect ratio; for example,
     * 2560x1440 becomes 1280x720. If both sides are under 1280 the same bitmap comes back
     * unchanged. Otherwise the input is recycled, and callers must not use it afterwards, unless
     * createBitmap handed the same bitmap back (an immutable one whose longer side is 1280).
     */
    public static Bitmap getResizedBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidth = 1280;
        int newHeight = 1280;

        if (width < newWidth && height < newHeight) {
            return bm;
        }

        int largeSide = width > height ? width : height;

        float scaleRatio = (float) largeSide / newWidth;

        Matrix matrix = new Matrix();
        matrix.postScale(1 / scaleRatio, 1 / scaleRatio);
        Bitmap result = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        if (result != bm) {
            bm.recycle();
        }
        return result;
    }


    public static void savePic(byte[] bitmapBytes, final String imgFilePath, final boolean isMirror, int degreee, int width, int height, Action1<String> onSuccess, Action1<String> onFailed) {
        // Decoding happens on the caller's thread. If the bytes cannot be decoded, the resulting
        // null bitmap makes the worker throw, and the failure is reported through onFailed.
        Bitmap saveBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        savePic(saveBitmap, imgFilePath, isMirror, degreee, width, height, onSuccess,onFailed);
    }

    public static void savePic(final Bitmap saveBitmap, final String imgFilePath, final boolean isMirror, int rotation, int width, int height, Action1<String> onSuccess, Action1<String> onFailed) {
        savePicservice.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(imgFilePath);
                    // createNewFile returns false for an existing file without throwing; the
                    // FileOutputStream in writeFile then truncates it.
                    file.createNewFile();

                    // Mirroring takes priority, and mirror itself also turns the image 90 degrees,
                    // so rotation is ignored when isMirror is true.
                    if (isMirror) {
                        saveBitmapToFile(file, scaleBitmap(mirrorBitmap(saveBitmap), width, height));
                    } else if (rotation != 0) {
                        saveBitmapToFile(file, scaleBitmap(rotateBitmap(saveBitmap, rotation), width, height));
                    } else {
                        saveBitmapToFile(file, scaleBitmap(saveBitmap, width, height));
                    }

                    if (onSuccess != null) {
                        onSuccess.call(file.getAbsolutePath());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (onFailed != null) {
                        // The message passed to onFailed can be null for exceptions created
                        // without one.
                        onFailed.call(e.getMessage());
                    }
                }
            }
        });
    }

    public static Pair<Integer, Integer> percentageBlur(int percentage) {

        int blurRadius = 4;

        // Integer division with a fixed radius of 4. For example, percentage 60 gives (100 - 60) /
        // 4 = 10, and 100 gives 0.
        int blurFactor = (100 - percentage) / 4;

        return new Pair<Integer, Integer>(blurRadius, blurFactor);
    }

    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        byte[] byteArray;
        try {
            baos = new ByteArrayOutputStream();
            // The image is PNG-encoded, so the quality argument does not change the output.
            // Closing a ByteArrayOutputStream has no effect; it is closed only for form.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byteArray = baos.toByteArray();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArray;
    }

    public static byte[] toByteArray(Bitmap bitmap){
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The image is JPEG-encoded, which stores no alpha. writeFile uses this, so every file
        // saved here is JPEG whatever its extension.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return outputStream.toByteArray();
    }

    public static void saveBitmapToFile(File file, Bitmap bitmap) throws Exception {
        writeFile(file, bitmap);
    }

    private static void writeFile(File file, Bitmap bitmap) throws Exception {
        if (file == null) {
            throw new IllegalArgumentException("file == null");
        }
        // The whole JPEG is built in memory first. try-with-resources closes the sink, and with it
        // the FileOutputStream, even when the write throws.
        try (okio.BufferedSink sink = okio.Okio.buffer(okio.Okio.sink(new FileOutputStream(file)))) {
            sink.write(toByteArray(bitmap));
            sink.flush();
        }
    }

    /**
     * Compress a picture larger than 200K, returns null otherwise or on failure.
     */
    public static File compress(File file) {
        // The threshold is 200 * 1024 = 204800 bytes. A file of that size or smaller returns null
        // without being touched, and a failure is sent to CrashHelper before null is returned.
        if (file.length() > 200 * 1024) {
            String path = FileUtil.path(file.getAbsolutePath());
            ImageKit kit = new ImageKit(path, ImageKit.PICTURE_MAX_SIZE, 0, Bitmap.CompressFormat.JPEG, true);

            try {
                String compressPath = kit.compress();
                return new File(compressPath);
            } catch (Exception e) {
                CrashHelper.reportError(e);
            }
        }
        return null;
    }

    /**
     * 根据路径得到bitmap，并按照图片记录的角度旋转
     */
    public static Bitmap getBitmapByRotating(String filePath) {
        // The EXIF angle is read first, then the full-size image is decoded and turned by that
        // angle. An angle of 0 still goes through createBitmap.
        int degree = readPictureDegree(filePath);
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        return rotaingImageView(degree, bmp);
    }

    /**
     * 生成字符串的Bitmap，超出宽度时截取并加上省略号
     *
     */
    public static Bitmap getTextBitmap(String tmpTxt, int textSize, int freeWidth, int textColor, int bgColor) {
        TextPaint textPaint = new TextPaint();
        Typeface typeface = TextStyleHelper.getTypeface(2);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true); //抗锯齿
        textPaint.setColor(textColor);
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        float descent = textPaint.getFontMetrics().descent;
        // Ascent is negative, so this gives the full line height. For example, ascent -30 and
        // descent 8 give 38.
        int tmpHeight = (int) (descent - textPaint.getFontMetrics().ascent);
        int tmpWidth = (int) (textPaint.measureText(tmpTxt));

        // A width of 0 means "natural width"; otherwise the width is the smaller of the limit and
        // the text's measured width. Empty text therefore yields width 0, which createBitmap
        // rejects.
        if (freeWidth == 0) {
            freeWidth = tmpWidth;
        } else {
            freeWidth = freeWidth < tmpWidth ? freeWidth : tmpWidth;
        }

        String txt = tmpTxt;

        // Text is cut only when its measured width exceeds the limit.
        if (freeWidth !=0 && tmpWidth > freeWidth) {
            txt = computeShowText(tmpTxt, freeWidth, textPaint);
        }

        Bitmap bmp = Bitmap.createBitmap(freeWidth, tmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(bgColor);
        // The baseline is placed at height minus descent, which equals -ascent. In the example
        // above this is 38 - 8 = 30, so the top of the ascent touches row 0.
        canvas.drawText(txt, 0, tmpHeight - descent, textPaint);

        return bmp;
    }

    /**
     * Grows the prefix one character at a time with "..." appended and keeps the longest that
     * fits. For example, with "abcdef", 10px per character, 15px for "..." and a limit of 45:
     * "abc..." measures 45 and fits, while "abcd..." measures 55 and stops the loop. If even the
     * first character plus "..." is too wide, the original text is returned and gets clipped at
     * the bitmap edge.
     */
    private static String computeShowText(String tmpTxt, int freeWidth, TextPaint textPaint) {
        if (tmpTxt == null) {
            return tmpTxt;
        }

        if (freeWidth <= 0) {
            return tmpTxt;
        }

        if (tmpTxt.length() <= 0) {
            return tmpTxt;
        }

        String newTxt = tmpTxt;

        // The loop stops before the full length because the caller only calls this when the whole
        // text does not fit.
        for (int i = 1; i < tmpTxt.length(); i++) {
            String candidate = tmpTxt.substring(0, i) + "...";
            float nowWidth = textPaint.measureText(candidate);

            if (nowWidth > freeWidth) {
                break;
            }
            newTxt = candidate;
        }

        return newTxt;
    }

    /**
     * 使图片顺时针旋转一定角度
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A positive angle turns clockwise on screen, since y points down. createBitmap sizes the
        // output to the rotated bounds, so 90 and 270 swap width and height.
        matrix.postRotate(angle);

        LogUtils.e("testCamera2", "rotaingImageView:" + angle);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return resizedBitmap;
    }

    public static int readPictureDegree(String path) {
        int degree  = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag defaults to NORMAL. Any orientation other than the three rotations,
            // flips included, gives 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

            LogUtils.e("testCamera2", "path: " + path + "  orientation:" + orientation);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // When the file cannot be read, the error is printed and 0 is returned, so the caller
            // sees an unrotated image.
            e.printStackTrace();
        }

        LogUtils.e("testCamera2", "path: " + path  + "  degree:" + degree);

        return degree;
    }

    public static Bitmap mirrorBitmap(Bitmap srcBitmap) {
        return mirror(srcBitmap);
    }

    public static Bitmap rotateBitmap(Bitmap srcBitmap, int angle) {
        return rotate(srcBitmap, angle);
    }

    private static Bitmap rotate(Bitmap srcBitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);

        Bitmap destBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return destBitmap;
    }

    private static Bitmap mirror(Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        // The flip is applied first and the 90-degree turn second, so a W x H source comes out H x
        // W.
        matrix.postScale(-1, 1); // 水平翻转
        matrix.postRotate(90);  // 旋转90度

        Bitmap destBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return destBitmap;
    }

    public static Bitmap compressScaleBitmap(Bitmap src) {
        // The output is always 960 x 1280, so any source that is not 3:4 is stretched.
        return Bitmap.createScaledBitmap(src, 960, 1280, true);
    }

    /**
     * 剪切图片
     */
    public static Bitmap scaleBitmap(Bitmap srcBitmap, float dstWidth, float dstHeight) {
        LogUtils.e("testCamera2", "w:" + dstWidth + " h:" + dstHeight);

        // A zero target dimension returns the source itself, not a copy.
        if (dstWidth != 0 && dstHeight != 0) {
            float srcWidth = srcBitmap.getWidth();
            float srcHeight = srcBitmap.getHeight();
            float destAspect = dstWidth / dstHeight;
            float srcAspect = srcWidth / srcHeight;

            // The fast path uses exact float equality, so ratios that differ only by rounding fall
            // through to the crop path.
            if(destAspect == srcAspect) {
                Bitmap destBitmap = Bitmap.createScaledBitmap(srcBitmap, (int) dstWidth, (int) dstHeight, true);
                return destBitmap;
            }

            float x = 0;
            float y  = 0;
            float scaleWidth = 0;
            float scaleHeight = 0;

            // For a landscape target, the code crops a centered band of the target aspect, then
            // scales. For example, a 4000x3000 source with a 1280x720 target gives scale 1.777 and
            // h = 2250 < 3000, so y = 375 and a 4000x2250 band is scaled to 1280x720.
            if(dstWidth > dstHeight) {
                float scale = dstWidth / dstHeight;

                float h = srcWidth / scale ;

                if(srcHeight > h) {
                    y = (srcHeight - h) / 2;
                    scaleWidth = srcWidth;
                    scaleHeight = h;
                } else {
                    float w = srcHeight * scale ;
                    x = (srcWidth - w) / 2;
                    scaleWidth = w;
                    scaleHeight = srcHeight;
                }

                LogUtils.e("testCamera2", "scale:" + scale + " scaleWidth:" + scaleWidth + " scaleHeight:" + scaleHeight);
            }else if(dstWidth < dstHeight) {
                float scale = dstHeight / dstWidth ;

                float w = srcHeight / scale ;

                if(srcWidth > w) {
                    x = (srcWidth - w) / 2;
                    scaleWidth = w;
                    scaleHeight = srcHeight;
                } else {
                    float h = srcWidth * scale ;
                    y = (srcHeight - h) / 2;
                    scaleWidth = srcWidth;
                    scaleHeight = h;
                }
            } else {
                // For a square target, the source is cropped to a centered square on its shorter
                // side; an already square source is only scaled.
                if(srcWidth > srcHeight) {
                    x = (srcWidth - srcHeight) / 2;
                    scaleWidth = srcHeight;
                    scaleHeight = srcHeight;
                } else if(srcHeight > srcWidth) {
                    y = (srcHeight - srcWidth) / 2;
                    scaleWidth = srcWidth;
                    scaleHeight = srcWidth;
                } else {
                    Bitmap destBitmap = Bitmap.createScaledBitmap(srcBitmap, (int) dstWidth, (int) dstHeight, true);
                    return destBitmap;
                }
            }

            try {
                Bitmap croppedBitmap = Bitmap.createBitmap(srcBitmap, (int) x, (int) y, (int) scaleWidth, (int) scaleHeight, null, false);
                Bitmap destBitmap = Bitmap.createScaledBitmap(croppedBitmap, (int) dstWidth, (int) dstHeight, true);
                return destBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return srcBitmap;
            }
        } else {
            return srcBitmap;
        }
    }

    /**
     * bitmap 圆化
     *
     * @param bitmap       原图
     * @param edgeLength   输出图片的边长
     * @param cornerLength 圆角半径
     * @return 圆角图片
     */
    public static Bitmap circleBitmapByShader(Bitmap bitmap, int edgeLength, int cornerLength) {
        Objects.requireNonNull(bitmap, "Bitmap can't be null");

        float widthF = bitmap.getWidth();
        float heightF = bitmap.getHeight();

        float left = 0;
        float top = 0;
        float squareWidth = 0;

        // A centered square is taken on the shorter side. For example, 300x200 gives left = 50 and
        // a 200px square.
        if (widthF > heightF) {
            left = (widthF - heightF) / 2;
            top = 0;
            squareWidth = heightF;
        } else {
            left = 0;
            top = (heightF - widthF) / 2;
            squareWidth = widthF;
        }

        // This scales the square to the output edge. For example, an edge of 100 from a 200px
        // square gives 0.5, so resizeBitmap is 100x100.
        float scaleWidth = 1.0F * edgeLength / squareWidth;
        float scaleHeight = 1.0F * edgeLength / squareWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);

        // 此处可以在不需要修改长宽比的情况下取图的中间部分
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, (int) left, (int) top, (int) squareWidth, (int) squareWidth, matrix, true);

        // The shader is anchored at the origin, matching the 0,0 rectangle one to one. A corner
        // radius of edgeLength / 2 draws a full circle.
        BitmapShader bitmapShader = new BitmapShader(resizeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap canvasBitmap = Bitmap.createBitmap(edgeLength, edgeLength, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rect = new RectF(0, 0, edgeLength, edgeLength);
        canvas.drawRoundRect(rect, cornerLength, cornerLength, paint);
        return canvasBitmap;
    }

}
