/*
 * Applies a Gaussian blur to a bitmap using the RenderScript blur intrinsic. It first crops the
 * bitmap so both sides are multiples of 4 and, when needed, copies it into a mutable ARGB_8888
 * bitmap. Both methods share one lazily created RenderScript context held in a static field. Each
 * follows the same path: crop, convert, build an input allocation and a same-typed output
 * allocation, run the blur, then copy the output back into the bitmap. blur() caps the radius at
 * MAX_RADIUS, while blurNew() passes it unchanged and also logs failures.
 */
package com.lanredor.kaka.util;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 高斯模糊效果
 */

public class Blur {
    /**
     * Cap applied by blur() only; 25 is the largest radius the blur intrinsic accepts.
     */
    public static int MAX_RADIUS = 25;
    /**
     * Held as Object, created on the first call to either method and reused after that.
     */
    private static Object renderScript;
    public static Bitmap blur(Bitmap bkg, int radius, boolean recreate) {
        long startMs = SystemClock.uptimeMillis();
        int width = bkg.getWidth();
        int height = bkg.getHeight();
        // Rounds down to a multiple of 4, e.g. 1083 - 1083 % 4 = 1080; a side under 4 pixels
        // rounds to 0, and createBitmap throws for that outside the try.
        int roundWidth = width - width % 4;
        int roundHeight = height - height % 4;

        if (roundWidth != width || roundHeight != height) {
            if(UtilSDk.DEBUG_BUILD){
                LogUtils.d("blur","created bitmap because size is not rounded by 4");
            }
            // ensure the size is friendly for bitmap
            bkg = Bitmap.createBitmap(bkg, 0, 0, roundWidth, roundHeight);
        }
        // copy into a mutable ARGB_8888 bitmap when the config differs or a fresh copy is requested
        if ((bkg.getConfig() == null || bkg.getConfig() != Bitmap.Config.ARGB_8888 || recreate) && !bkg.isRecycled()) {
            if(!recreate && UtilSDk.DEBUG_BUILD){
                LogUtils.d("blur","created bitmap because Config is wrong");
            }
            // Without a crop or this copy, the blur is written into the caller's own bitmap;
            // recreate=true forces a copy and leaves the input untouched.
            bkg = bkg.copy(Bitmap.Config.ARGB_8888, true);
        }
        try {
            RenderScript rs = (RenderScript) renderScript;
            if (rs == null) {
                rs = RenderScript.create(ContextHolder.context());
                renderScript = rs;
            }
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bkg);
            Allocation tmpAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
            // U8_4 matches the four 8-bit channels of ARGB_8888, which the copy above provides
            // when the config differs.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // E.g. radius 40 becomes 25; 0 or below is not raised, so setRadius throws and the
            // catch returns the bitmap unblurred.
            if (radius > MAX_RADIUS) {
                radius = MAX_RADIUS;
            }
            blur.setRadius(radius);
            blur.setInput(overlayAlloc);
            blur.forEach(tmpAlloc);
            tmpAlloc.copyTo(bkg);
        }catch (Throwable t){
            CrashHelper.reportError(t);
        }
        if(UtilSDk.DEBUG_BUILD){
            LogUtils.d("blur","bluring with "+roundWidth+" "+roundHeight+" "+radius+" with time "+(SystemClock.uptimeMillis()-startMs));
        }
        return bkg;
    }

    public static Bitmap blurNew(Bitmap bkg, int radius, boolean recreate) {
        long startMs = SystemClock.uptimeMillis();
        int width = bkg.getWidth();
        int height = bkg.getHeight();
        int roundWidth = width - width % 4;
        int roundHeight = height - height % 4;

        if (roundWidth != width || roundHeight != height) {
            if(UtilSDk.DEBUG_BUILD){
                LogUtils.d("blur","created bitmap because size is not rounded by 4");
            }
            // ensure the size is friendly for bitmap
            bkg = Bitmap.createBitmap(bkg, 0, 0, roundWidth, roundHeight);
        }
        // copy into a mutable ARGB_8888 bitmap when the config differs or a fresh copy is requested
        if ((bkg.getConfig() == null || bkg.getConfig() != Bitmap.Config.ARGB_8888 || recreate) && !bkg.isRecycled()) {
            if(!recreate && UtilSDk.DEBUG_BUILD){
                LogUtils.d("blur","created bitmap because Config is wrong");
            }
            bkg = bkg.copy(Bitmap.Config.ARGB_8888, true);
        }
        try {
            RenderScript rs = (RenderScript) renderScript;
            if (rs == null) {
                rs = RenderScript.create(ContextHolder.context());
                renderScript = rs;
            }
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bkg);
            Allocation tmpAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // No clamp here: a radius outside the intrinsic's range (above 0, up to 25) makes
            // setRadius throw into the catch below.
            blur.setRadius(radius);
            blur.setInput(overlayAlloc);
            blur.forEach(tmpAlloc);
            tmpAlloc.copyTo(bkg);
        }catch (Throwable t){
            CrashHelper.reportError(t);
            LogUtils.e("blur",t);
        }
        if(UtilSDk.DEBUG_BUILD){
            LogUtils.d("blur","bluring with "+roundWidth+" "+roundHeight+" "+radius+" with time "+(SystemClock.uptimeMillis()-startMs));
        }
        return bkg;
    }
}
