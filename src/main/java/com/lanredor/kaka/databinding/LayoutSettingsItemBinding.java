/*
 * Wraps the settings-row layout in typed references to its four child views. inflate builds a new
 * row from R.layout.layout_settings_item, while bind attaches to a row that is already inflated;
 * both use the default binding component. A concrete subclass looks the views up and passes them
 * to the constructor, which stores them in the final fields.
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

/**
 * Binding for the layout_settings_item layout: an icon, a title, a value and an arrow.
 */
public abstract class LayoutSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  /**
   * The constructor stores views the subclass has already found. Their order is arrow, icon,
   * title, value, which is not the order of the fields' slots in the subclass.
   */
  public LayoutSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageArrow, ImageView imageIcon, TextView textTitle, TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's rule: when true the new row is added to root, and when
    // false root only supplies layout params.
    return (LayoutSettingsItemBinding)ViewDataBinding.<LayoutSettingsItemBinding>inflateInternal(inflater, R.layout.layout_settings_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSettingsItemBinding bind(@NonNull View view) {
    // Use this for a view that was inflated from layout_settings_item by other means, so it is
    // given typed access to its children.
    return (LayoutSettingsItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_settings_item);
  }
}
