/*
 * Finds a small layout's views once: mapBindings fills the slot array from the root view and the
 * id table, and the private constructor casts the slots. The root LinearLayout is kept here and
 * the other views go to the base class. Rebinding only moves dirtyFlags between -1, 0x1 and 0 and
 * updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnotec.R;

/**
 * Binding for the torrilio layout, with four view slots and no variables.
 */
public class TorrilioBinding extends TorrilioBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Three ids fill slots 1 to 3; slot 0, the root, is not listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296395,1);
    sViewsWithIds.put(R.id.title,2);
    sViewsWithIds.put(2131296937,3);
  }

  @NonNull
  public final LinearLayout linearLayout;

  public long dirtyFlags = -1L;

  public TorrilioBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TorrilioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0; slots 1 to 3 map to icon, torrilio view and title.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.lanredor.kaka.business.interact.TorrilioView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.linearLayout = (LinearLayout) bindings[0];
    // Clears the root's tag after capturing it, then ties the root to this binding and schedules
    // the first bind.
    this.linearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero means pending; the initial -1 counts, so a new binding reports work until
      // executeBindings runs.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With local field count 0 nothing is observed, so no change is handled here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
