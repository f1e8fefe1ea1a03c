/*
 * Makes per-item view state storable in an Android Parcel. The outer class maps long ids to
 * ViewState, and each ViewState maps int keys to Parcelable values. The outer writeToParcel writes
 * a count followed by key/value pairs, and ViewHolderStateCreator reads the same sequence back
 * into a new map. ViewState writes its count, then all keys as one int array, then all values as
 * one Parcelable array. ViewStateCreator reads them back in that order and rebuilds the ViewState
 * through the three-argument constructor.
 */
package com.talvetra.android.mm.cement2;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderState extends LongSparseArray<ViewHolderState.ViewState> implements Parcelable {
    /**
     * Parcelable looks up this static CREATOR field by name when it rebuilds an instance from a
     * Parcel.
     */
    public static final ViewHolderStateCreator CREATOR = new ViewHolderStateCreator(null);
    public ViewHolderState() {
        super(10);
    }

    public ViewHolderState(int capacity) {
        super(capacity);
    }

    // Bit 0 of flags selects the default capacity instead of the given one
    public ViewHolderState(int capacity, int flags) {
        // For example, capacity 3 with flags 1 starts with 10 slots, while flags 0 or 2 keeps 3.
        super((flags & 1) != 0 ? 10 : capacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        int size = size();
        // The count goes first so the creator knows how many pairs follow. Each pair is written
        // key first, which matches the read order in createFromParcel.
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeLong(keyAt(i));
            // writeParcelable records the value's class name, so the reader must pass a class
            // loader that can load ViewState.
            parcel.writeParcelable(valueAt(i), 0);
        }
    }

    public static final class ViewState extends SparseArray<Parcelable> implements Parcelable {
        public static final ViewStateCreator CREATOR = new ViewStateCreator(null);

        public ViewState() {
            this(10, null, null);
        }

        /**
         * capacity doubles as the entry count. When both arrays are given, the first capacity
         * entries of each are put, so each array needs at least that many elements, and a
         * duplicate key keeps the later value. If either array is null the result is empty.
         */
        public ViewState(int capacity, int[] keys, Parcelable[] values) {
            super(capacity);
            if (keys != null && values != null) {
                for (int i = 0; i < capacity; i++) {
                    put(keys[i], values[i]);
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            int size = size();
            // Keys and values are copied out in index order, so position i of both arrays forms
            // one pair.
            int[] keys = new int[size];
            Parcelable[] values = new Parcelable[size];
            for (int i = 0; i < size; i++) {
                keys[i] = keyAt(i);
                values[i] = valueAt(i);
            }
            parcel.writeInt(size);
            // The key array is written with its own length. On the reading side, readIntArray
            // needs a target array of that same length, which is why size is written first.
            parcel.writeIntArray(keys);
            parcel.writeParcelableArray(values, flags);
        }

        public static final class ViewStateCreator implements Parcelable.ClassLoaderCreator<ViewState> {
            public ViewStateCreator(DefaultConstructorMarker marker) {
            }

            @Override
            public ViewState createFromParcel(Parcel parcel) {
                return createFromParcel(parcel, null);
            }

            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }

            @Override
            public ViewState createFromParcel(Parcel parcel, ClassLoader classLoader) {
                // Returns null, rather than an empty ViewState, when the parcel is null or the
                // value array reads back as null.
                if (parcel != null) {
                    int size = parcel.readInt();
                    int[] keys = new int[size];
                    parcel.readIntArray(keys);
                    Parcelable[] values = parcel.readParcelableArray(classLoader);
                    if (values != null) {
                        return new ViewState(size, keys, values);
                    }
                }
                return null;
            }
        }
    }

    public static final class ViewHolderStateCreator implements Parcelable.Creator<ViewHolderState> {
        public ViewHolderStateCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public ViewHolderState createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "source");
            int size = source.readInt();
            // The stored count serves as the initial capacity, so the map does not have to grow
            // while it is filled.
            ViewHolderState viewHolderState = new ViewHolderState(size);
            for (int i = 0; i < size; i++) {
                // readLong runs before readParcelable because Java evaluates arguments left to
                // right, and each pair was written key first.
                viewHolderState.put(source.readLong(), (ViewState) source.readParcelable(ViewState.class.getClassLoader()));
            }
            return viewHolderState;
        }

        @Override
        public ViewHolderState[] newArray(int size) {
            return new ViewHolderState[size];
        }
    }

}
