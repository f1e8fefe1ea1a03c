package com.lanredor.kaka.business.camera;

import android.net.Uri;

import com.lanredor.kaka.widgets.v.utils.CheckBigBitmapDebugUtil;

import rx.functions.Func1;

/**
 * Tells whether a listed big bitmap entry is the image of the given uri.
 */
public class PermissionMatchPredicate implements Func1<CheckBigBitmapDebugUtil.BigBitmapBean, Boolean> {
    private final Uri uri;

    /**
     * The uri is fixed at construction, so one instance tests entries against one image, for
     * example as an Rx filter.
     */
    public PermissionMatchPredicate(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Boolean call(CheckBigBitmapDebugUtil.BigBitmapBean item) {
        // The match rule itself belongs to CheckBigBitmapDebugUtil.isUriMatch.
        return CheckBigBitmapDebugUtil.isUriMatch(uri, item);
    }
}
