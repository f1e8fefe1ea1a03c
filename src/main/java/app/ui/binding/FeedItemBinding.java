/*
 * Binds a feed item layout that has no variables and no observed fields, so its only work is
 * locating views. The public constructor has mapBindings fill a 26-slot array from the root view
 * and the id-to-slot table, and the private constructor casts each slot into a base class field.
 * dirtyFlags records whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.R;

public class FeedItemBinding extends FeedItemBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slots 1 to 25 are listed here; slot 0
    // is the root view, which is not found through this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296381,1);
    sViewsWithIds.put(2131296912,2);
    sViewsWithIds.put(2131296917,3);
    sViewsWithIds.put(2131296914,4);
    sViewsWithIds.put(2131296916,5);
    sViewsWithIds.put(R.id.guideline,6);
    sViewsWithIds.put(2131297086,7);
    sViewsWithIds.put(2131296855,8);
    sViewsWithIds.put(2131297152,9);
    sViewsWithIds.put(2131297150,10);
    sViewsWithIds.put(2131297151,11);
    sViewsWithIds.put(2131296864,12);
    sViewsWithIds.put(2131296858,13);
    sViewsWithIds.put(2131296849,14);
    sViewsWithIds.put(2131296854,15);
    sViewsWithIds.put(2131296866,16);
    sViewsWithIds.put(2131297561,17);
    sViewsWithIds.put(2131296380,18);
    sViewsWithIds.put(2131297002,19);
    sViewsWithIds.put(2131297628,20);
    sViewsWithIds.put(2131296370,21);
    sViewsWithIds.put(2131296371,22);
    sViewsWithIds.put(2131296369,23);
    sViewsWithIds.put(2131297356,24);
    sViewsWithIds.put(2131297510,25);
  }


  /**
   * Starts with every bit set, so a new binding reports pending work even before invalidateAll
   * narrows it to 0x1. Each method here reads or writes it only while holding this binding's lock.
   */
  public long dirtyFlags = -1L;

  public FeedItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // 26 is the slot count: the root at slot 0 plus the 25 ids in sViewsWithIds. No included
    // layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
  }

  private FeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing observable is tracked. Arguments follow the base
    // constructor's order, not slot order; for example titleText takes slot 23 and tagLayout takes
    // slot 0.
    super(bindingComponent, root, 0
        , (com.lanredor.kaka.widgets.v.VText) bindings[23]
        , (android.widget.LinearLayout) bindings[21]
        , (com.lanredor.kaka.widgets.v.VText) bindings[22]
        , (android.widget.ImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (com.lanredor.kaka.widgets.v.VImage) bindings[14]
        , (com.lanredor.kaka.widgets.v.VImage) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.lanredor.kaka.view.video.VideoSecondView) bindings[13]
        , (com.lanredor.kaka.view.video.VideoPrimaryView) bindings[12]
        , (com.lanredor.kaka.widgets.v.PileLayout) bindings[16]
        , (com.lanredor.kaka.widgets.AvatarImageView) bindings[2]
        , (com.lanredor.kaka.widgets.v.VText) bindings[4]
        , (com.lanredor.kaka.widgets.v.VImage) bindings[5]
        , (com.lanredor.kaka.widgets.v.VText) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (com.lanredor.kaka.widgets.v.VImage) bindings[19]
        , (com.lanredor.kaka.view.MomentLabelLayout) bindings[7]
        , (com.lanredor.kaka.widgets.AvatarImageView) bindings[10]
        , (com.lanredor.kaka.widgets.v.VButton) bindings[11]
        , (com.lanredor.kaka.widgets.v.VLinear) bindings[9]
        , (com.lanredor.kaka.widgets.v.VText) bindings[24]
        , (com.lanredor.kaka.widgets.LargerSizeTextView) bindings[25]
        , (com.lanredor.kaka.widgets.v.VText) bindings[17]
        , (android.widget.ImageView) bindings[20]
        );
    // Clears the root view's tag now that its slot is captured. setRootTag then ties the root to
    // this binding, and invalidateAll schedules the first bind.
    this.tagLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning instead of OR-ing replaces the initial -1 with just 0x1. The value is still
    // non-zero, so hasPendingBindings stays true until executeBindings runs.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any non-zero value counts as pending, including the initial -1. There are no child bindings
    // to ask.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There is no variable to store; the argument is ignored and true is returned for any id.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With local field count 0 no field is registered, so no change ever reaches this method.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flags; with no expressions, no view is updated.
      this.dirtyFlags = 0;
    }
  }
}
