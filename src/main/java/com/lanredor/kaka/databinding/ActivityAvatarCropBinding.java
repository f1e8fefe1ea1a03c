/*
 * Exposes the views of the avatar crop screen as public fields and offers static ways to create
 * that holder. It is created either by inflating R.layout.activity_avatar_crop or by attaching to
 * a view already inflated from it. Each inflate or bind overload without a component argument
 * forwards to its deprecated twin, passing DataBindingUtil.getDefaultComponent(). As a result the
 * layout resource is named only in the two inflateInternal calls and the one bind call.
 */
package com.lanredor.kaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;
import com.yalantis.ucrop.view.UCropView;

public abstract class ActivityAvatarCropBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final RelativeLayout controlsWrapper;
    @NonNull
    public final UCropView ucrop;
    @NonNull
    public final FrameLayout ucropFrame;
    @NonNull
    public final RelativeLayout ucropPhotobox;
    /**
     * Stores the six views handed in by a subclass, which finds them in the inflated tree; the
     * base class keeps the component, the root and the count of observed local fields.
     */
    public ActivityAvatarCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancelButton, TextView confirmButton, RelativeLayout controlsWrapper, UCropView ucrop,
        FrameLayout ucropFrame, RelativeLayout ucropPhotobox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.controlsWrapper = controlsWrapper;
        this.ucrop = ucrop;
        this.ucropFrame = ucropFrame;
        this.ucropPhotobox = ucropPhotobox;
    }
    /**
     * Inflates the layout under root; when attachToRoot is false, root only supplies layout
     * parameters and the result is not added to it.
     */
    @NonNull
    public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAvatarCropBinding>inflateInternal(inflater, R.layout.activity_avatar_crop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, so the root view gets no layout parameters
     * from a container.
     */
    @Deprecated
    @NonNull
    public static ActivityAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAvatarCropBinding>inflateInternal(inflater, R.layout.activity_avatar_crop, null, false, bindingComponent);
    }
    public static ActivityAvatarCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts whatever binding the base class builds for this view and layout id, so the view must
     * come from activity_avatar_crop.
     */
    @Deprecated
    public static ActivityAvatarCropBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityAvatarCropBinding)bind(bindingComponent, view, R.layout.activity_avatar_crop);
    }
}
