/*
 * Binds a container layout whose header is an included title layout. mapBindings fills five slots.
 * The private constructor passes two rounded containers, an inner linear layout and the include to
 * the parent binding class, and keeps the root LinearLayout in container. Invalidation, pending
 * checks, execution and lifecycle owner changes all reach titleInclude as well. In dirtyFlags, bit
 * 0x2 means a full invalidation and bit 0x1 a change of the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class TitleContainerBinding extends NestedContainerBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The root in slot 0 holds one common_view_title include, stored in slot 1; the id table fills
    // slots 2 to 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"common_view_title"},
        new int[] {1},
        new int[] {2131492946});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296968,2);
    sViewsWithIds.put(2131296972,3);
    sViewsWithIds.put(2131296971,4);
  }

  @NonNull
  public final android.widget.LinearLayout container;

  public long dirtyFlags = -1L;

  public TitleContainerBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TitleContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves field 0 for the include. Slots go to the parent class in the
    // order 2, 4, 3, 1.
    super(bindingComponent, root, 1
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (com.lanredor.kaka.widgets.RadiusContainer) bindings[3]
        , (app.ui.binding.ImageTextsBaseBinding) bindings[1]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // The include is invalidated alongside this binding, so both report pending work until the
    // next execution.
    titleInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (titleInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((app.ui.binding.ImageTextsBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(app.ui.binding.ImageTextsBaseBinding Title, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
              // Sets only bit 0x1 and leaves any pending full invalidation in place. Returning
              // true reports that the change was recorded.
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs the include's own bindings once this binding's flags are cleared.
    androidx.databinding.ViewDataBinding.executeBindingsOn(titleInclude);
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the include follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }
}
