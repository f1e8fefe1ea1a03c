/*
 * Concrete binding for the web layout, which uses three slots: 0 the LinearLayout root, 1 the
 * included title bar's binding and 2 the WebView found by id. The constructor maps the view tree,
 * hands the typed slots up, links the title bar as a contained binding and schedules the first
 * bind. With no variables to evaluate, rebinding only clears the dirty bits and executes the title
 * bar's bindings; invalidation, pending checks and the lifecycle owner are passed down to it.
 */
package com.lanredor.kaka.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.BR;

public class LayoutActivityWebBindingImpl extends LayoutActivityWebBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots match mapBindings; the include is a direct child of slot 0, and its binding
    // fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"common_view_title"},
        new int[] {1},
        new int[] {com.lanredor.kaka.R.layout.common_view_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lanredor.kaka.R.id.webview, 2);
  }

  /**
   * The root LinearLayout has no public field; it is kept only so its marker tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutActivityWebBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observer slot, which onFieldChange treats as id 0, the title bar.
    super(bindingComponent, root, 1
        , (com.lanredor.kaka.databinding.CommonViewTitleBinding) bindings[1]
        , (android.webkit.WebView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Routes the title bar's rebind requests through this binding before invalidateAll runs.
    setContainedBinding(this.layoutTitleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 (0x2) marks the whole layout; bit 0 is set only by onChangeLayoutTitleBar.
        mDirtyFlags = 0x2L;
    }
    layoutTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The binding reports pending work if the nested title bar still has bindings to run, even
    // when its own bits are 0.
    if (layoutTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables are declared, so nothing is stored and any id returns true.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title bar shares this owner.
    layoutTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only id 0, the title bar, is observed; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutTitleBar((com.lanredor.kaka.databinding.CommonViewTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutTitleBar(CommonViewTitleBinding LayoutTitleBar, int fieldId) {
    // A whole-object change sets bit 0, and returning true makes the base class request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The bits are cleared under the lock, then the title bar's pending bindings are executed.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutTitleBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutTitleBar
      flag 1 (0x2L): null
    flag mapping end*/
}
