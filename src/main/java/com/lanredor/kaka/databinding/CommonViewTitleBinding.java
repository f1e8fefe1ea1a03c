/*
 * Holds the three views of the shared title bar, a left image with a title and right-hand text,
 * and provides the inflate and bind entry points for R.layout.common_view_title. The settings
 * bindings embed it as an included layout through their titleBar field.
 */
package com.lanredor.kaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

public abstract class CommonViewTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final TextView textRight;
    @NonNull
    public final TextView textTitle;
    /**
     * Takes the views in field order; the subclass decides which mapped slot feeds each one.
     */
    public CommonViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageLeft, TextView textRight, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.textRight = textRight;
        this.textTitle = textTitle;
    }
    @NonNull
    public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates common_view_title into root, adding the result to root only when attachToRoot is
     * true.
     */
    @Deprecated
    @NonNull
    public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CommonViewTitleBinding>inflateInternal(inflater, R.layout.common_view_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<CommonViewTitleBinding>inflateInternal(inflater, R.layout.common_view_title, null, false, bindingComponent);
    }
    public static CommonViewTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding the base class returns for the view, so the view must have been inflated
     * from common_view_title.
     */
    @Deprecated
    public static CommonViewTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CommonViewTitleBinding)bind(bindingComponent, view, R.layout.common_view_title);
    }
}
