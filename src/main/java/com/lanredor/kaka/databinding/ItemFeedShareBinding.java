/*
 * Gives typed access to a feed share item layout: two shapeable images, a linear container and two
 * text views, each held as a final reference. The static bind and inflate overloads all converge
 * on the data-binding library, use the default binding component when none is given, and return
 * the concrete subclass for this layout.
 */
package com.lanredor.kaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemFeedShareBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageBig;

  @NonNull
  public final ShapeableImageView imagePreview;

  @NonNull
  public final LinearLayout layoutWater;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  /**
   * Stores the references supplied by the subclass; the subclass passes 0 for _localFieldCount
   * because nothing here is observed.
   */
  public ItemFeedShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageBig, ShapeableImageView imagePreview, LinearLayout layoutWater,
      TextView textName, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBig = imageBig;
    this.imagePreview = imagePreview;
    this.layoutWater = layoutWater;
    this.textName = textName;
    this.textTime = textTime;
  }

  /**
   * Binds an existing root view of this layout with the default component.
   */
  public static ItemFeedShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and left detached, through the component overload that
    // passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root, yet the binding still wraps the
    // inflated item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding the library chooses for this layout id.
    return (ItemFeedShareBinding)bind(component, view, R.layout.item_feed_share);
  }

  @Deprecated
  @NonNull
  public static ItemFeedShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeedShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, where this layout id is inflated and its binding
    // constructed.
    return (ItemFeedShareBinding)ViewDataBinding.<ItemFeedShareBinding>inflateInternal(inflater, R.layout.item_feed_share, root, attachToRoot, component);
  }
}
