/*
 * Base type for Parcelable entities, each of which must return a non-null copy from clone().
 */
package com.lanredor.kaka.business.persistance;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public abstract class BaseEntity implements Parcelable {

    @Override
    @NonNull
    public abstract BaseEntity clone();
}
