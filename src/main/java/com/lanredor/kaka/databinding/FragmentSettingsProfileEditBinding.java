/*
 * Gives typed access to the views of the profile-edit layout: the avatar image, camera icon, root
 * container, nickname input and hint, first-name text, title text, and the binding of the included
 * title bar, each held as a final reference. Every static bind and inflate overload ends in the
 * data-binding library, which inflates or maps this layout and returns the concrete subclass. When
 * the caller gives no binding component, the default component is used.
 */
package com.lanredor.kaka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.LargerSizeTextView;
import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VInputBox;
import com.lanredor.kaka.widgets.v.VText;

public abstract class FragmentSettingsProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final VDraweeView imageAvatar;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final RadiusContainer layout;

  @NonNull
  public final VText nicknameHint;

  @NonNull
  public final VInputBox nicknameInput;

  @NonNull
  public final LargerSizeTextView textNameFirst;

  @NonNull
  public final VText title;

  @NonNull
  public final CommonViewTitleBinding titleBar;

  /**
   * Only stores the view references; the subclass constructor supplies them from the array built
   * while mapping the view tree, and _localFieldCount tells the base class how many observer slots
   * to reserve.
   */
  public FragmentSettingsProfileEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VDraweeView imageAvatar, ImageView imageCamera, RadiusContainer layout,
      VText nicknameHint, VInputBox nicknameInput, LargerSizeTextView textNameFirst, VText title,
      CommonViewTitleBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.imageCamera = imageCamera;
    this.layout = layout;
    this.nicknameHint = nicknameHint;
    this.nicknameInput = nicknameInput;
    this.textNameFirst = textNameFirst;
    this.title = title;
    this.titleBar = titleBar;
  }

  /**
   * Wraps an already inflated root of this layout by filling in the default component and reusing
   * the two-argument bind, so both paths share one cast.
   */
  public static FragmentSettingsProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the chain passes a null root and attachToRoot false to inflateInternal, so
    // the view comes back detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the library adds the inflated view to root; either way the binding
    // wraps the inflated layout, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsProfileEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind picks the binding class for this layout id; the cast narrows the general
    // ViewDataBinding it returns.
    return (FragmentSettingsProfileEditBinding)bind(component, view, R.layout.fragment_settings_profile_edit);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; inflateInternal inflates this layout id and builds its
    // binding, and the type argument plus cast narrow the result.
    return (FragmentSettingsProfileEditBinding)ViewDataBinding.<FragmentSettingsProfileEditBinding>inflateInternal(inflater, R.layout.fragment_settings_profile_edit, root, attachToRoot, component);
  }
}
