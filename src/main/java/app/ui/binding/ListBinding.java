/*
 * Binds a list layout with no variables or observed fields. mapBindings fills six slots from the
 * root view and the id table; the private constructor hands five of them to the base class and
 * keeps the root FrameLayout from slot 0 itself. Rebinding only changes dirtyFlags, which
 * invalidateAll sets to 0x1 and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.R;

public class ListBinding extends ListBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 5 are found by id; slot 0, the root, is not in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout,1);
    sViewsWithIds.put(2131296848,2);
    sViewsWithIds.put(2131296480,3);
    sViewsWithIds.put(2131297277,4);
    sViewsWithIds.put(2131296454,5);
  }

  /**
   * The root view from slot 0; the constructor clears its tag once it is captured.
   */
  @NonNull
  public final FrameLayout frameLayout;

  public long dirtyFlags = -1L;

  public ListBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.lanredor.kaka.widgets.v.VRecyclerView) bindings[4]
        );
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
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
      // dirtyFlags starts at -1 and stays non-zero until executeBindings runs, so a new binding
      // always reports pending work.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
