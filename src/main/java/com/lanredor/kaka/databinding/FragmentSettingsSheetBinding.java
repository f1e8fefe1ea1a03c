/*
 * Gives typed access to the settings sheet layout: the avatar image, root container, edit
 * container and its text, two name text views and the included title-bar binding, each held as a
 * final reference. Every static bind and inflate overload ends in the data-binding library and
 * uses the default binding component when the caller gives none.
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
import com.lanredor.kaka.widgets.LargerSizeTextView;
import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.VDraweeView;

public abstract class FragmentSettingsSheetBinding extends ViewDataBinding {
  @NonNull
  public final VDraweeView imageAvatar;

  @NonNull
  public final RadiusContainer layout;

  @NonNull
  public final RadiusContainer layoutEdit;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final LargerSizeTextView textNameAll;

  @NonNull
  public final TextView textNameStart;

  @NonNull
  public final CommonViewTitleBinding titleBar;

  /**
   * Assigns the references handed up by the subclass; _localFieldCount sizes the base class's
   * observer slots, and the subclass passes 1 for the title bar.
   */
  public FragmentSettingsSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VDraweeView imageAvatar, RadiusContainer layout,
      RadiusContainer layoutEdit, TextView textEdit, LargerSizeTextView textNameAll,
      TextView textNameStart, CommonViewTitleBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.layout = layout;
    this.layoutEdit = layoutEdit;
    this.textEdit = textEdit;
    this.textNameAll = textNameAll;
    this.textNameStart = textNameStart;
    this.titleBar = titleBar;
  }

  /**
   * Binds an already inflated root of this layout, using the default component and the
   * two-argument overload.
   */
  public static FragmentSettingsSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the chain reaches inflateInternal with a null root and attachToRoot
    // false, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, but the binding still wraps the
    // layout itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library picks for this layout id.
    return (FragmentSettingsSheetBinding)bind(component, view, R.layout.fragment_settings_sheet);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads converge here, where inflateInternal inflates this layout id and
    // builds the binding.
    return (FragmentSettingsSheetBinding)ViewDataBinding.<FragmentSettingsSheetBinding>inflateInternal(inflater, R.layout.fragment_settings_sheet, root, attachToRoot, component);
  }
}
