/*
 * Declares the views of the API change settings screen: the root RadiusContainer, two confirm
 * containers, two TextViews and the nested title bar binding. It also provides inflate and bind
 * entry points for R.layout.fragment_settings_api_change. Overloads without a component argument
 * forward to their deprecated twins with DataBindingUtil.getDefaultComponent().
 */
package com.lanredor.kaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.RadiusContainer;

public abstract class FragmentSettingsApiChangeBinding extends ViewDataBinding {
    @NonNull
    public final RadiusContainer layout;
    @NonNull
    public final RadiusContainer layoutConfirm1;
    @NonNull
    public final RadiusContainer layoutConfirm2;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    /**
     * Binding of the included common_view_title layout; the title bar's views are reached through
     * it rather than through fields here.
     */
    @NonNull
    public final CommonViewTitleBinding titleBar;
    /**
     * Stores what a subclass maps from the inflated tree, in parameter order.
     */
    public FragmentSettingsApiChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadiusContainer layout, RadiusContainer layoutConfirm1, RadiusContainer layoutConfirm2,
        TextView text1, TextView text2, CommonViewTitleBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.layoutConfirm1 = layoutConfirm1;
        this.layoutConfirm2 = layoutConfirm2;
        this.text1 = text1;
        this.text2 = text2;
        this.titleBar = titleBar;
    }
    @NonNull
    public static FragmentSettingsApiChangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates into root, adding the result to root only when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static FragmentSettingsApiChangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSettingsApiChangeBinding>inflateInternal(inflater, R.layout.fragment_settings_api_change, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsApiChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static FragmentSettingsApiChangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSettingsApiChangeBinding>inflateInternal(inflater, R.layout.fragment_settings_api_change, null, false, bindingComponent);
    }
    public static FragmentSettingsApiChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding the base class returns, so the view must come from
     * fragment_settings_api_change.
     */
    @Deprecated
    public static FragmentSettingsApiChangeBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (FragmentSettingsApiChangeBinding)bind(bindingComponent, view, R.layout.fragment_settings_api_change);
    }
}
