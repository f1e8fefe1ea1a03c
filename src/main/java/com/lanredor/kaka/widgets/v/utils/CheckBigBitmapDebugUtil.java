/*
 * Keeps one process-wide list of records about images shown in views, each with view and image
 * sizes, a class name, an id and a weakly held Bitmap, a Uri or a Drawable. Callers get the
 * instance through getInstance, add records through the addBigBitmapBean overloads, read the list
 * with getBitmapList and empty it with clearList. Before adding, each overload asks
 * CollectionUtil.anyMatch whether an existing entry matches and skips the add if one does. The
 * static match helpers compare a Bitmap or Uri against one record.
 */
package com.lanredor.kaka.widgets.v.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.lanredor.kaka.business.camera.PermissionMatchPredicate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util3.CollectionUtil;

public class CheckBigBitmapDebugUtil {
    /**
     * Not synchronized; adds, clearList and readers of getBitmapList all use this one list object.
     */
    private final List<BigBitmapBean> bitmapList = new ArrayList<>();

    public static class BigBitmapBean {
        public int viewWidth;
        public int viewHeight;
        public int imgWidth;
        public int imgHeight;
        public String className;
        public String id;
        /**
         * Weak so the list does not keep the image alive; once it is collected, get() returns null
         * and the match helpers treat the bitmap as absent.
         */
        public WeakReference<Bitmap> bitmap;
        public Uri uri;
        public Drawable drawable;

        private BigBitmapBean() {
        }

        public static BigBitmapBean createBean(int viewWidth, int viewHeight, int imgWidth, int imgHeight, Bitmap bitmap, String className, String id) {
            BigBitmapBean imageItem = new BigBitmapBean();
            imageItem.viewWidth = viewWidth;
            imageItem.viewHeight = viewHeight;
            imageItem.imgWidth = imgWidth;
            imageItem.imgHeight = imgHeight;
            imageItem.bitmap = new WeakReference<>(bitmap);
            imageItem.className = className;
            imageItem.id = id;
            return imageItem;
        }

        public static BigBitmapBean createBeanForDraweeView(int viewWidth, int viewHeight, int imgWidth, int imgHeight, Uri uri, String className, String id) {
            BigBitmapBean imageItem = new BigBitmapBean();
            imageItem.viewWidth = viewWidth;
            imageItem.viewHeight = viewHeight;
            imageItem.imgWidth = imgWidth;
            imageItem.imgHeight = imgHeight;
            imageItem.uri = uri;
            imageItem.className = className;
            imageItem.id = id;
            return imageItem;
        }

        public static BigBitmapBean createBeanForDraweeView(int viewWidth, int viewHeight, int imgWidth, int imgHeight, Drawable drawable, String className, String id) {
            BigBitmapBean imageItem = new BigBitmapBean();
            imageItem.viewWidth = viewWidth;
            imageItem.viewHeight = viewHeight;
            imageItem.imgWidth = imgWidth;
            imageItem.imgHeight = imgHeight;
            imageItem.drawable = drawable;
            imageItem.className = className;
            imageItem.id = id;
            return imageItem;
        }
    }

    private CheckBigBitmapDebugUtil() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile CheckBigBitmapDebugUtil instance;

    public static CheckBigBitmapDebugUtil getInstance() {
        if (null == instance) {
            synchronized (CheckBigBitmapDebugUtil.class) {
                if (null == instance) {
                    instance = new CheckBigBitmapDebugUtil();
                }
            }
        }
        return instance;
    }

    private static Boolean matchesSameBitmap(Bitmap currentHolder, BigBitmapBean bitmapItem) {
        // Also true for any record holding a Uri, whatever the bitmap; sameAs compares dimensions,
        // config and pixels rather than identity.
        boolean currentCheckBitamapItem = bitmapItem.bitmap != null && bitmapItem.bitmap.get() != null && bitmapItem.bitmap.get().sameAs(currentHolder);
        boolean currentCheckUriItem = bitmapItem.uri != null;
        return (currentCheckBitamapItem || currentCheckUriItem);
    }

    private static Boolean matchesBitmapEntry(Bitmap currentHolder, BigBitmapBean bitmapItem) {
        // Same test as matchesSameBitmap: a live weak bitmap equal by sameAs, or any non-null Uri
        // on the record.
        boolean currentCheckBitamapItem = bitmapItem.bitmap != null && bitmapItem.bitmap.get() != null && bitmapItem.bitmap.get().sameAs(currentHolder);
        boolean currentCheckUriItem = bitmapItem.uri != null;
        return (currentCheckBitamapItem || currentCheckUriItem);
    }

    private static Boolean matchesUriEntry(Uri currentUri, BigBitmapBean bitmapItem) {
        // Only a record whose Uri equals the given one matches; a null currentUri never matches.
        boolean currentCheckUriItem = bitmapItem.uri != null && bitmapItem.uri.equals(currentUri);
        return (currentCheckUriItem);
    }

    public void clearList() {
        bitmapList.clear();
    }

    /**
     * Renders a drawable into a new bitmap sized by its current bounds: ARGB_8888, or RGB_565 when
     * the drawable reports itself opaque. Bounds (10, 20, 110, 70) give a 100x50 bitmap;
     * createBitmap throws when either side is zero or less, as for a drawable with empty bounds.
     */
    public Bitmap d2b(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        //获取drawable边界宽度
        int width = drawable.getBounds().right - drawable.getBounds().left;
        //获取drawable边界高度
        int height = drawable.getBounds().bottom - drawable.getBounds().top;
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        //创建对应bitmap的画布
        Canvas canvas = new Canvas(bitmap);
        // Moves the bounds to the origin so the drawing lands inside the canvas; the drawable
        // keeps these new bounds afterwards.
        drawable.setBounds(0, 0, width, height);
        //把drawable内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    public List<BigBitmapBean> getBitmapList() {
        // Returns the live list, not a copy, so callers see later adds and clears.
        return bitmapList;
    }

    public void addBigBitmapBean(int viewWidth, int viewHeight, int imgWidth, int imgHeight, Bitmap bitmap, String className, String id) {
        // Duplicates are judged by a BitmapMatcher built with 0; on a match nothing is added.
        boolean findExist = CollectionUtil.anyMatch(bitmapList, new BitmapMatcher(bitmap, 0));//已存在
        if (findExist) {
            return;//不再添加
        }
        BigBitmapBean bigBitmapBean = BigBitmapBean.createBean(viewWidth, viewHeight, imgWidth, imgHeight, bitmap, className, id);
        bitmapList.add(bigBitmapBean);
    }

    public void addBigBitmapBean(int viewWidth, int viewHeight, int imgWidth, int imgHeight, Drawable drawable, String className, String id) {
        //兼容问题,可能不是系列的drawable
        Bitmap bitmap = null;
        // A BitmapDrawable supplies its own bitmap; any other drawable is mutated and rendered
        // into a new bitmap by d2b.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            Drawable mutatedDrawable = drawable.mutate();
            bitmap = d2b(mutatedDrawable);
        }
        // Compares the bitmap obtained above, not the drawable, using a BitmapMatcher built with 1
        // instead of 0.
        boolean findExist = CollectionUtil.anyMatch(bitmapList, new BitmapMatcher(bitmap, 1));//已存在
        if (findExist) {
            return;//不再添加
        }
        // Stored through createBean, so only a weak reference to the bitmap is kept and the
        // drawable itself is not stored.
        BigBitmapBean bigBitmapBean = BigBitmapBean.createBean(viewWidth, viewHeight, imgWidth, imgHeight, bitmap, className, id);
        bitmapList.add(bigBitmapBean);
    }

    public void addBigBitmapBean(int viewWidth, int viewHeight, int imgWidth, int imgHeight, Uri uri, String className, String id) {
        // Duplicates are judged by a PermissionMatchPredicate built from the uri.
        boolean findExist = CollectionUtil.anyMatch(bitmapList, new PermissionMatchPredicate(uri));//已存在
        if (findExist) {
            return;//不再添加
        }
        BigBitmapBean bigBitmapBean = BigBitmapBean.createBeanForDraweeView(viewWidth, viewHeight, imgWidth, imgHeight, uri, className, id);
        bitmapList.add(bigBitmapBean);
    }

    public static Boolean isBitmapMatch(Bitmap currentHolder, BigBitmapBean bitmapItem) {
        return matchesBitmapEntry(currentHolder, bitmapItem);
    }

    public static Boolean isUriMatch(Uri currentHolder, BigBitmapBean bitmapItem) {
        return matchesUriEntry(currentHolder, bitmapItem);
    }

    public static Boolean isSameBitmapEntry(Bitmap currentHolder, BigBitmapBean bitmapItem) {
        return matchesSameBitmap(currentHolder, bitmapItem);
    }

}
