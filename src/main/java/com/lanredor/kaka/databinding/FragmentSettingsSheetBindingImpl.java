/*
 * Concrete binding for the settings sheet layout. A static table assigns eight array slots: 0 the
 * root container, 1 an inner container holding the included title bar, 2 the title-bar binding and
 * 3–7 the views found by id. The constructor maps the view tree once, passes the typed slots
 * upward, keeps the inner container privately and invalidates everything. The layout has no
 * variables or expressions, so rebinding just clears the dirty bits and runs the title bar's own
 * bindings; invalidation, pending checks and the lifecycle owner are forwarded to that nested
 * binding.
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

public class FragmentSettingsSheetBindingImpl extends FragmentSettingsSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits inside slot 1 rather than the root, and its binding fills slot 2, which is
    // why slot 1 must also be mapped.
    sIncludes.setIncludes(1, 
        new String[] {"common_view_title"},
        new int[] {2},
        new int[] {com.lanredor.kaka.R.layout.common_view_title});
    // Id-based slots: for example, layout_edit goes to bindings[3] and becomes layoutEdit, and
    // text_edit goes to bindings[7].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lanredor.kaka.R.id.layout_edit, 3);
    sViewsWithIds.put(com.lanredor.kaka.R.id.text_name_start, 4);
    sViewsWithIds.put(com.lanredor.kaka.R.id.image_avatar, 5);
    sViewsWithIds.put(com.lanredor.kaka.R.id.text_name_all, 6);
    sViewsWithIds.put(com.lanredor.kaka.R.id.text_edit, 7);
  }

  /**
   * The inner container of the title bar has no public field and is not in the id table, so it is
   * reached only through slot 1.
   */
  @NonNull
  private final com.lanredor.kaka.widgets.RadiusContainer mboundView1;

  public FragmentSettingsSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The whole tree is mapped into eight slots before the private constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSettingsSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast list follows the base constructor's parameter order, not the slot numbers: the
    // avatar is bindings[5] but comes first.
    super(bindingComponent, root, 1
        , (com.lanredor.kaka.widgets.v.VDraweeView) bindings[5]
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[0]
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (com.lanredor.kaka.widgets.LargerSizeTextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (com.lanredor.kaka.databinding.CommonViewTitleBinding) bindings[2]
        );
    this.layout.setTag(null);
    // This is set after the super call because Java runs the base constructor first; its marker
    // tag is cleared as the root's is.
    this.mboundView1 = (com.lanredor.kaka.widgets.RadiusContainer) bindings[1];
    this.mboundView1.setTag(null);
    // Routes the title bar's rebind requests through this binding before invalidateAll schedules
    // the first bind.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 (0x2) marks the whole layout; bit 0 stays clear until the title bar reports a
        // change.
        mDirtyFlags = 0x2L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The binding counts as pending while its own bits or the title bar's pending work remain.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist in this layout, so nothing is stored and any id returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding uses the same owner.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 is the title bar, the only observed field; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((com.lanredor.kaka.databinding.CommonViewTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(CommonViewTitleBinding TitleBar, int fieldId) {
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
      // Clearing the bits is all this level does before executing the nested title-bar bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBar
      flag 1 (0x2L): null
    flag mapping end*/
}
