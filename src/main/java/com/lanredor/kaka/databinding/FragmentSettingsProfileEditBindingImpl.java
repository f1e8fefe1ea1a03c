/*
 * Concrete binding for the profile-edit layout: a static table gives each view a slot in an
 * eight-entry array, with slot 0 the root container, slot 1 the included title bar and slots 2–7
 * the views found by id. The constructor walks the view tree once to fill that array, hands the
 * typed entries to the base class, links the title bar as a contained binding and marks everything
 * dirty. The layout declares no variables or expressions, so a rebind only clears the dirty bits
 * and runs the title bar's own bindings; invalidation, pending checks and the lifecycle owner are
 * forwarded to it.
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

public class FragmentSettingsProfileEditBindingImpl extends FragmentSettingsProfileEditBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots match the count given to mapBindings; the include entry places the title layout
    // directly under slot 0 and puts its binding in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"common_view_title"},
        new int[] {1},
        new int[] {com.lanredor.kaka.R.layout.common_view_title});
    // Each number is the array slot the constructor reads; for example, nickname_input lands in
    // bindings[6] and becomes nicknameInput.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lanredor.kaka.R.id.image_avatar, 2);
    sViewsWithIds.put(com.lanredor.kaka.R.id.text_name_first, 3);
    sViewsWithIds.put(com.lanredor.kaka.R.id.image_camera, 4);
    sViewsWithIds.put(com.lanredor.kaka.R.id.title, 5);
    sViewsWithIds.put(com.lanredor.kaka.R.id.nickname_input, 6);
    sViewsWithIds.put(com.lanredor.kaka.R.id.nickname_hint, 7);
  }

  public FragmentSettingsProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings runs before the private constructor, so the array is complete when the super
    // call casts its entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSettingsProfileEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed local field, which onFieldChange treats as id 0, the title bar.
    super(bindingComponent, root, 1
        , (com.lanredor.kaka.widgets.v.VDraweeView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[0]
        , (com.lanredor.kaka.widgets.v.VText) bindings[7]
        , (com.lanredor.kaka.widgets.v.VInputBox) bindings[6]
        , (com.lanredor.kaka.widgets.LargerSizeTextView) bindings[3]
        , (com.lanredor.kaka.widgets.v.VText) bindings[5]
        , (com.lanredor.kaka.databinding.CommonViewTitleBinding) bindings[1]
        );
    // Clears the marker tag that the mapping step read from the root container.
    this.layout.setTag(null);
    // Links the title bar to this binding, so the title bar's rebind requests are routed through
    // here.
    setContainedBinding(this.titleBar);
    // Records this binding on the root view, so a later lookup of the binding from that view
    // returns this object.
    setRootTag(root);
    // Runs after setContainedBinding, so the title bar's invalidation schedules through this
    // binding rather than separately.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 1 (0x2), the whole-layout flag; bit 0 is left for title-bar changes
        // reported through onChangeTitleBar.
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated as well, so hasPendingBindings sees it and executeBindings
    // refreshes it.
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
    // Pending if either level is dirty; for example, flags of 0 with a dirty title bar still yield
    // true.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and any id gets true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the title bar, is observed; any other id returns false and schedules no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((com.lanredor.kaka.databinding.CommonViewTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(CommonViewTitleBinding TitleBar, int fieldId) {
    // Only a whole-object change sets bit 0 and returns true, which lets the base class schedule a
    // rebind; a change of a single property returns false.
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
      // There are no expressions to evaluate, so the bits are cleared under the lock before the
      // title bar's pending bindings run.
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
