/*
 * Decodes a barcode from an image file. The file is read downsampled by height, and its pixels go
 * to a zxing MultiFormatReader through a HybridBinarizer. On failure the decode is retried once
 * with a GlobalHistogramBinarizer. If both fail, a toast is posted to the main thread and null is
 * returned. One static hint map, shared by both attempts, sets the accepted formats and the UTF-8
 * character set.
 */
package f.b.a.r0.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import app.util3.ThreadDispatcher;
import app.util3.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrCodeDecoder {

    /**
     * Filled once in the static block below; every decode only reads it.
     */
    public static final Map<DecodeHintType, Object> DECODE_HINTS =
            new EnumMap<>(DecodeHintType.class);

    static {
        // 17 formats are accepted, so linear and 2D codes other than QR can also decode.
        List<BarcodeFormat> possibleFormats = new ArrayList<>();
        possibleFormats.add(BarcodeFormat.AZTEC);
        possibleFormats.add(BarcodeFormat.CODABAR);
        possibleFormats.add(BarcodeFormat.CODE_39);
        possibleFormats.add(BarcodeFormat.CODE_93);
        possibleFormats.add(BarcodeFormat.CODE_128);
        possibleFormats.add(BarcodeFormat.DATA_MATRIX);
        possibleFormats.add(BarcodeFormat.EAN_8);
        possibleFormats.add(BarcodeFormat.EAN_13);
        possibleFormats.add(BarcodeFormat.ITF);
        possibleFormats.add(BarcodeFormat.MAXICODE);
        possibleFormats.add(BarcodeFormat.PDF_417);
        possibleFormats.add(BarcodeFormat.QR_CODE);
        possibleFormats.add(BarcodeFormat.RSS_14);
        possibleFormats.add(BarcodeFormat.RSS_EXPANDED);
        possibleFormats.add(BarcodeFormat.UPC_A);
        possibleFormats.add(BarcodeFormat.UPC_E);
        possibleFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);

        DECODE_HINTS.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        DECODE_HINTS.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        DECODE_HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    public static void showDecodeFailure() {
        // Shows a long toast; decodeImage posts it through the main handler.
        ToastUtils.showLongToast(null, "未能识别二维码");
    }

    @Nullable
    public static String decodeImage(String filepath) {
        String text = null;

        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filepath, options);

            int max = 1000;
            int orgHeight = options.outHeight;

            // Integer division by 1000: a height of 2500 gives 2, while 1999 gives 1 and 999 gives
            // 0, which becomes 1. Only images at least 2000 pixels high are subsampled.
            int scale = orgHeight / max;
            options.inSampleSize = scale > 0 ? scale : 1;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(filepath, options);
        } catch (Exception e) {
            // a missing bitmap is reported by the decoding step below
        }

        RGBLuminanceSource source = null;
        try {
            // A null bitmap, for example from an unreadable file, throws here and reaches the
            // catch with source still null, so the retry is skipped.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Holds the whole image as one int array of width × height entries.
            int[] pixels = new int[width * height];

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);

            MultiFormatReader reader = new MultiFormatReader();
            BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(source));
            reader.setHints(DECODE_HINTS);
            // decodeWithState keeps the hints set by setHints, where zxing's decode(image) would
            // reset them.
            text = reader.decodeWithState(bb).getText();
        } catch (Exception e) {
            e.printStackTrace();

            // The retry runs only when the pixels were read; a successful retry returns at once
            // and skips the toast.
            if (source != null) {
                try {
                    MultiFormatReader reader = new MultiFormatReader();
                    BinaryBitmap bb = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    reader.setHints(DECODE_HINTS);
                    return reader.decodeWithState(bb).getText();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }

            // Posting through the main handler shows the toast on the main thread whatever thread
            // called decodeImage.
            ThreadDispatcher.mainHandler.post(QrCodeDecoder::showDecodeFailure);
        }

        // null when every attempt failed, otherwise the decoded text.
        return text;
    }
}
