/*
 * Declares the views of the account destroy settings screen: two RadiusContainer blocks, a
 * TextView and the nested title bar binding. It also provides inflate and bind entry points for
 * R.layout.fragment_settings_account_destroy. Each overload lacking a component argument forwards
 * to its deprecated twin with DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSettingsAccountDestroyBinding extends ViewDataBinding {
    @NonNull
    public final RadiusContainer layout;
    @NonNull
    public final RadiusContainer layoutConfirm;
    @NonNull
    public final TextView textNameAll;
    /**
     * Binding of the included common_view_title layout rather than a view; the title bar's image
     * and texts are reached through its own fields.
     */
    @NonNull
    public final CommonViewTitleBinding titleBar;
    /**
     * Receives the views and the included binding from a subclass that maps them out of the
     * inflated tree.
     */
    public FragmentSettingsAccountDestroyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadiusContainer layout, RadiusContainer layoutConfirm, TextView textNameAll,
        CommonViewTitleBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.layoutConfirm = layoutConfirm;
        this.textNameAll = textNameAll;
        this.titleBar = titleBar;
    }
    @NonNull
    public static FragmentSettingsAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates into root, adding the result to root only when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static FragmentSettingsAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSettingsAccountDestroyBinding>inflateInternal(inflater, R.layout.fragment_settings_account_destroy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsAccountDestroyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static FragmentSettingsAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSettingsAccountDestroyBinding>inflateInternal(inflater, R.layout.fragment_settings_account_destroy, null, false, bindingComponent);
    }
    public static FragmentSettingsAccountDestroyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding the base class returns, so the view must come from
     * fragment_settings_account_destroy.
     */
    @Deprecated
    public static FragmentSettingsAccountDestroyBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (FragmentSettingsAccountDestroyBinding)bind(bindingComponent, view, R.layout.fragment_settings_account_destroy);
    }
}
