package com.lanredor.kaka.widgets.v.utils;

import android.graphics.Bitmap;

import rx.functions.Func1;

/**
 * Tells whether a listed big bitmap entry is the given bitmap: mode 0 for a bitmap given as such,
 * mode 1 for one rendered from a drawable.
 */
public class BitmapMatcher implements Func1<CheckBigBitmapDebugUtil.BigBitmapBean, Boolean> {
    private final Bitmap bitmap;
    private final int mode;

    public BitmapMatcher(Bitmap bitmap, int mode) {
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    public Boolean call(CheckBigBitmapDebugUtil.BigBitmapBean item) {
        // Any mode other than 0 is matched as a bitmap rendered from a drawable, the same as mode
        // 1.
        if (mode == 0) {
            return CheckBigBitmapDebugUtil.isBitmapMatch(bitmap, item);
        }
        return CheckBigBitmapDebugUtil.isSameBitmapEntry(bitmap, item);
    }
}
