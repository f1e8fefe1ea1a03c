/*
 * Gives typed access to a layout that holds an included title-bar binding and a WebView. Every
 * static bind and inflate overload funnels into the data-binding library and passes the default
 * binding component when none is given.
 */
package com.lanredor.kaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

public abstract class LayoutActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final CommonViewTitleBinding layoutTitleBar;

  @NonNull
  public final WebView webview;

  /**
   * Stores the title-bar binding and WebView handed up by the subclass; _localFieldCount sizes the
   * base class's observer slots.
   */
  public LayoutActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonViewTitleBinding layoutTitleBar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleBar = layoutTitleBar;
    this.webview = webview;
  }

  /**
   * Binds an existing root of this layout with the default component.
   */
  public static LayoutActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached, since the chain passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, but the binding wraps the
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding the library picks for this layout id.
    return (LayoutActivityWebBinding)bind(component, view, R.layout.layout_activity_web);
  }

  @Deprecated
  @NonNull
  public static LayoutActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, where inflateInternal inflates this layout id and builds the
    // binding.
    return (LayoutActivityWebBinding)ViewDataBinding.<LayoutActivityWebBinding>inflateInternal(inflater, R.layout.layout_activity_web, root, attachToRoot, component);
  }
}
