/*
 * Concrete binding for the feed share item: a table places five views found by id in slots 1–5 of
 * a six-entry array, with the FrameLayout root in slot 0. There are no includes, variables or
 * observed fields, so the dirty word is the only state. The constructor and invalidateAll set it,
 * and executeBindings clears it.
 */
package com.lanredor.kaka.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFeedShareBindingImpl extends ItemFeedShareBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts, mapBindings receives null and uses only the marker tags and this
    // id table.
    sIncludes = null;
    // For example, layout_water maps to bindings[3] and is passed up as layoutWater.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.lanredor.kaka.R.id.image_big, 1);
    sViewsWithIds.put(com.lanredor.kaka.R.id.image_preview, 2);
    sViewsWithIds.put(com.lanredor.kaka.R.id.layout_water, 3);
    sViewsWithIds.put(com.lanredor.kaka.R.id.text_name, 4);
    sViewsWithIds.put(com.lanredor.kaka.R.id.text_time, 5);
  }

  /**
   * The root frame has no public field; it is kept so its marker tag can be cleared.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemFeedShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemFeedShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no local fields are observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first bind after the root is tagged with this binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag 0x1 is the whole-layout bit; there is no nested binding to invalidate.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending only while that bit is set, that is, between invalidateAll and the next
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so nothing is stored and any id returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no bindings to apply, so clearing the flags is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
