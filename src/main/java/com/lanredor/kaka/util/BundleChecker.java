/*
 * In debug mode, measures how many bytes a Bundle takes when written to a Parcel and flags bundles
 * above a size limit. checkBundle serializes the whole bundle once and walks its keys only when
 * the size exceeds the limit. For each key, printValueSize measures the value alone by copying it
 * into a fresh one-key Bundle, recursing into nested bundles. An oversized bundle is logged key by
 * key, reported to CrashHelper as a RuntimeException and shown as an alert.
 */
package com.lanredor.kaka.util;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BundleChecker {

    public static final String TAG = "BundleChecker";
    /**
     * Compared with Parcel.dataSize(), so the unit is bytes.
     */
    public static final int BUNDLE_SIZE_LIMIT = 100000;

    public static void checkBundle(Bundle bundle, String startPoint) {
        // Returns before any serialization outside debug mode.
        if (!UtilSDk.DEBUG) {
            return;
        }
        if (bundle == null) {
            return;
        }

        Parcel parcel = Parcel.obtain();
        try {
            bundle.writeToParcel(parcel, 0);
            int size = parcel.dataSize();
            LogUtils.d(TAG, startPoint + " size = " + size);

            if (size > BUNDLE_SIZE_LIMIT) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    printValueSize(bundle, startPoint, key);
                }
                LogUtils.d(TAG, startPoint + " end =================================================== ");
                // Created only to carry the message to the crash reporter; it is never thrown.
                Throwable throwable = new RuntimeException(startPoint + "intent size too large ,size="+size);
                CrashHelper.reportError(throwable);
                // 一旦有新增超过 100K的bundle 就报 Alert ，方便开发同学排查解决
                Toast.alert(startPoint + " 内容超过100K了，请优化一下，详情搜logcat tag: BundleChecker");
            }

        } catch (Throwable e) {
        }
        // Runs after both success and failure, since the catch above swallows every Throwable.
        parcel.recycle();
    }


    private static void printValueSize(Bundle bundle, String startPoint, String key) {
        Parcel parcel = Parcel.obtain();
        try {
            // A one-key Bundle isolates this value so its parceled size can be read alone.
            Bundle bundle2 = new Bundle();
            Object object = bundle.get(key);
            if (object instanceof Byte) {
                bundle2.putByte(key, (Byte) object);
            } else if (object instanceof Character) {
                bundle2.putChar(key, (Character) object);
            } else if (object instanceof Short) {
                bundle2.putShort(key, (Short) object);
            } else if (object instanceof Float) {
                bundle2.putFloat(key, (Float) object);
            } else if (object instanceof CharSequence) {
                bundle2.putCharSequence(key, (CharSequence) object);
            } else if (object instanceof Size) {
                bundle2.putSize(key, (Size) object);
            } else if (object instanceof SizeF) {
                bundle2.putSizeF(key, (SizeF) object);
            } else if (object instanceof ArrayList) {
                bundle2.putParcelableArrayList(key, (ArrayList) object);
            } else if (object instanceof List) {
                LogUtils.d(TAG, startPoint + " not support List");
            } else if (object instanceof SparseArray) {
                bundle2.putSparseParcelableArray(key, (SparseArray<? extends Parcelable>) object);
            } else if (object instanceof byte[]) {
                bundle2.putByteArray(key, (byte[]) object);
            } else if (object instanceof short[]) {
                bundle2.putShortArray(key, (short[]) object);
            } else if (object instanceof char[]) {
                bundle2.putCharArray(key, (char[]) object);
            } else if (object instanceof float[]) {
                bundle2.putFloatArray(key, (float[]) object);
            } else if (object instanceof CharSequence[]) {
                bundle2.putCharSequenceArray(key, (CharSequence[]) object);
            } else if (object instanceof Bundle) {
                // Recurses with the key in the prefix, e.g. entries of key "extras" log under " --
                // extras -- ".
                LogUtils.d(TAG, startPoint + " bundle key=" + key + ",see detail:");
                Set<String> keys = ((Bundle) object).keySet();
                for (String key2 : keys) {
                    printValueSize( (Bundle) object, " -- " + key + " -- ", key2);
                }

            } else if (object instanceof Binder) {
                bundle2.putBinder(key, (Binder) object);
            } else if (object instanceof IBinder) {
                LogUtils.d(TAG, startPoint + " not support IBinder");
            } else if (object instanceof Parcelable) {
                bundle2.putParcelable(key, (Parcelable) object);
            } else if (object instanceof Serializable) {
                bundle2.putSerializable(key, (Serializable) object);
            } else if (object instanceof Parcelable[]) {
                bundle2.putParcelableArray(key, (Parcelable[]) object);
            }

            // A failure while copying or writing skips this key's log line; finally still recycles
            // the parcel.
            bundle2.writeToParcel(parcel, 0);
            LogUtils.d(TAG, startPoint + " " + key + ", size=" + parcel.dataSize());
        } catch (Exception e) {
        } finally {
            parcel.recycle();
        }
    }
}
